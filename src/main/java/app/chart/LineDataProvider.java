/*
 * Adds line data access and a lookup from an axis dependency to its YAxis object.
 */
package app.chart;

import com.brisatix.chart.components.YAxis;

import chart.dataset.LineData;

public interface LineDataProvider extends ChartDataProvider {

    /**
     * 根据AxisDependency返回corepondence轴
     */
    YAxis getAxis(YAxis.AxisDependency dependency);

    /**
     * 返回图表包含的线数据对象。
     */
    LineData getLineData();
}
