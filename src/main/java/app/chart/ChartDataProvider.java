/*
 * Common contract that renderers use to reach a chart's data sets, the transformer for an axis
 * dependency, the visible x range, and whether each axis is enabled, on top of ChartBase.
 */
package app.chart;

import com.brisatix.chart.components.YAxis;

import chart.dataset.DataSetCollection;
import chart.transform.ChartTransformer;

public interface ChartDataProvider extends ChartBase{
    /**
     * 返回数据集
     */
    DataSetCollection getData();

    /**
     * 得到指定轴的变换器
     */
    ChartTransformer getTransformer(YAxis.AxisDependency axis);

    /**
     * 获取我们可以在表格中绘制的最小x值
     */
    float getLowestVisibleX();

    /** 获取我们可以在表格中绘制的最大x值
     */
    float getHighestVisibleX();

    /**
     * 检索我们是否使用指定的依赖关系绘制数据
     */
    boolean isAxisEnabled(YAxis.AxisDependency axis);
}
