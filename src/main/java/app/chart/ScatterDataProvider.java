/*
 * Adds access to the chart's scatter data on top of the common provider contract.
 */
package app.chart;

import chart.dataset.ScatterData;

public interface ScatterDataProvider extends ChartDataProvider {

    ScatterData getScatterData();

}
