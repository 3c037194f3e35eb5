package chart.highlight;

/** The selected value that a marker is shown for. */
public class Highlight {
}
