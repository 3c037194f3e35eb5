/*
 * Generic chart data container whose sets must be coloured data sets. Each constructor forwards
 * its sets unchanged to ChartData.
 */
package chart.dataset;

import com.brisatix.chart.data.Entry;

import java.util.List;

import interfaces.IColoredDataSet;

public abstract class DataSetCollection<T extends IColoredDataSet<? extends Entry>> extends ChartData<T> {

    public DataSetCollection() {
        super();
    }

    public DataSetCollection(List<T> sets) {
        super(sets);
    }

    /**
     * The varargs form lets callers pass sets directly without building a list.
     */
    public DataSetCollection(T... sets) {
        super(sets);
    }

}
