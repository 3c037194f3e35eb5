/*
 * The contract a chart uses on one data set. It covers indexed and x-based entry lookup, entry
 * removal, min/max values, label, visibility, y-axis dependency, highlighting, value formatting,
 * colours, drawing flags, legend form, dash effect, and value text offset, size and typeface. Only
 * declarations are given here, so each rule comes from the implementing class.
 */
package interfaces;

import android.graphics.DashPathEffect;
import android.graphics.Typeface;

import com.brisatix.chart.components.Legend;
import com.brisatix.chart.components.YAxis;
import com.brisatix.chart.data.Entry;

import java.util.List;

import chart.formatter.ValueFormatter;
import chart.utils.MPPointF;

/** What a chart reads and sets on one data set. */
public interface IDataSet<T extends Entry> {
    int getEntryCount();

    T getEntryForIndex(int index);

    T getEntryForXValue(float xValue, float closestToY);

    /**
     * Each removal method reports its result as a boolean instead of returning the removed entry.
     */
    boolean removeEntry(T e);

    void calcMinMax();

    boolean contains(T e);

    boolean removeLast();

    boolean removeFirst();

    boolean removeEntryAt(int index);

    boolean removeEntryByX(float x);

    /**
     * indexOfX takes an int x, while the other x lookups take a float.
     */
    int indexOfX(int x);

    String getLabel();

    void setLabel(String label);

    float getMaxValue();

    float getMinValue();

    boolean isVisible();

    void setVisible(boolean visible);

    YAxis.AxisDependency getAxisDependency();

    void setAxisDependency(YAxis.AxisDependency dependency);

    boolean isHighlightEnabled();

    void setHighlightEnabled(boolean enabled);

    ValueFormatter getValueFormatter();

    void setValueFormatter(ValueFormatter f);

    boolean needsFormatter();

    /**
     * Colours come in three forms: a list, a single colour and a per-index colour. Highlight
     * colours have the same split, with setters for the single and list forms.
     */
    List<Integer> getColors();

    int getColor();

    int getColorAt(int index);

    int getHighlightColor();

    int getHighlightColorAt(int index);

    void setHighlightColor(int color);

    void setHighlightColors(List<Integer> colors);

    boolean isDrawEnabled();

    void setDrawEnabled(boolean enabled);

    boolean isDrawValuesEnabled();

    void setDrawValues(boolean enabled);

    Legend.LegendForm getLegendForm();

    DashPathEffect getDashPathEffect();

    /**
     * The offset of drawn value labels, read and written as an MPPointF.
     */
    MPPointF getValueOffset();

    void setValueOffset(MPPointF offset);

    float getValueTextSize();

    void setValueTextSize(float size);

    Typeface getValueTypeface();

    void setValueTypeface(Typeface tf);
}
