package chart.transform;

/** Maps an axis's values to pixels; a chart provider hands one out for each axis. */
public class ChartTransformer {
}
