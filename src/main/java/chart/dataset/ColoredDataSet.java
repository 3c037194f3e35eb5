/*
 * Base data set that adds one data colour to DataSet. copyTo copies the generic data set settings
 * through copyDataSetTo and then the colour, so subclasses' copy methods can build on it.
 */
package chart.dataset;

import android.graphics.Color;

import com.brisatix.chart.data.DataSet;
import com.brisatix.chart.data.Entry;

import java.util.List;

import interfaces.IColoredDataSet;

/**
 * Base class that contains only a single color value.
 */
public abstract class ColoredDataSet<T extends Entry> extends DataSet<T> implements IColoredDataSet<T> {

    /**
     * the color used by this DataSet
     */
    public int dataColor = Color.rgb(255, 187, 115);

    /**
     * dataColor keeps its field default until a subclass or setDataColor changes it.
     */
    public ColoredDataSet(List<T> yVals, String label) {
        super(yVals, label);
    }

    public void setDataColor(int dataColor) {
        this.dataColor = dataColor;
    }

    @Override
    public int getDataColor() {
        return this.dataColor;
    }

    public void copyTo(ColoredDataSet pieDataSet) {
        // Generic settings are copied before the colour.
        super.copyDataSetTo(pieDataSet);
        pieDataSet.dataColor = dataColor;
    }
}
