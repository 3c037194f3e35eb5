/*
 * Lets bar renderers read the bar data and its shadow, value-position and fit flags.
 */
package app.chart;

public interface BarChartDataProvider extends ChartDataProvider {

    chart.dataset.BarData getBarData();

    boolean isDrawBarShadowEnabled();

    boolean isDrawValueAboveBar();

    boolean isFitBars();

}
