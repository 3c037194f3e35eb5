package app.chart;

/** What every chart provider is. */
public interface ChartBase {
}
