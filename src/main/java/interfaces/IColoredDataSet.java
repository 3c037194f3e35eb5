package interfaces;

import com.brisatix.chart.data.Entry;

/** A data set drawn in one data colour. */
public interface IColoredDataSet<T extends Entry> extends IDataSet<T> {
    int getDataColor();
}
