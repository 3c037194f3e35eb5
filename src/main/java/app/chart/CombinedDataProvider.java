/*
 * Joins all five single-type provider contracts into one, and adds access to the combined data
 * that holds every type.
 */
package app.chart;

import chart.dataset.CombinedData;

/**
 * 组合图表
 * 图表也叫混合图表、复合图表
 */
public interface CombinedDataProvider extends LineDataProvider, BarChartDataProvider, BubbleDataProvider, CandleDataProvider, ScatterDataProvider {

    CombinedData getCombinedData();

}
