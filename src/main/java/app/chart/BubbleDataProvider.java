/*
 * Adds access to the chart's bubble data on top of the common provider contract.
 */
package app.chart;

import chart.dataset.BubbleData;

public interface BubbleDataProvider extends ChartDataProvider {

    /**
     * 返回图表包含的泡沫数据对象。
     */
    BubbleData getBubbleData();
}
