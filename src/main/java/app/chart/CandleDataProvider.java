/*
 * Adds access to the chart's candle data on top of the common provider contract.
 */
package app.chart;

import chart.dataset.CandleData;

public interface CandleDataProvider extends ChartDataProvider {

    CandleData getCandleData();
}
