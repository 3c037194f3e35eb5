package chart.dataset;

import android.content.Context;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Typeface;

import com.brisatix.chart.components.Legend;
import com.brisatix.chart.components.YAxis;
import com.brisatix.chart.data.Entry;

import java.util.ArrayList;
import java.util.List;

import chart.formatter.ValueFormatter;
import interfaces.IDataSet;
import utils.ColorUtils;
import chart.utils.MPPointF;
import chart.utils.ViewUtils;

/**
 * DataSet base class
 */
public abstract class DataSetBase<T extends Entry> implements IDataSet<T> {

    /**
     * list representing the different colors that are used for
     * coloring the entries inside this DataSet
     */
    public List<Integer> colors = null;

    /**
     * list representing the colors that are used for coloring after
     * the DataSet is highlighted
     */
    public List<Integer> highlightColors = null;

    /**
     * label that describes the DataSet or the data the DataSet represents
     */
    public String label = "DataSet";

    /**
     * this specifies which axis this DataSet should be plotted against
     */
    public YAxis.AxisDependency axisDependency = YAxis.AxisDependency.LEFT;

    /**
     * flag that indicates if drawing values of this DataSet is enabled or not
     */
    public boolean drawValues = true;

    /**
     * the font for the value-text labels
     */
    public Typeface typeface;

    /**
     * the form to draw for this DataSet in the legend
     */
    public Legend.LegendForm legendForm = Legend.LegendForm.DEFAULT;

    /**
     * the minimum and maximum value, NaN if not set
     */
    public float minValue = Float.NaN;
    public float maxValue = Float.NaN;
    /**
     * Null means no dash effect has been set.
     */
    public DashPathEffect dashPathEffect = null;
    /**
     * flag indicating whether highlighting is enabled for this DataSet
     */
    public boolean highlightEnabled = true;
    /**
     * the formatter used for customizing the values of each entry
     */
    public transient ValueFormatter valueFormatter;
    /**
     * whether to draw or omit certain elements
     */
    public boolean drawEnabled = true;
    /**
     * the offset of the drawn values
     */
    public MPPointF valueOffset = new MPPointF();
    /**
     * the text size of the value-text labels
     */
    public float valueTextSize = 17;
    /**
     * flag indicating whether this DataSet is visible
     */
    public boolean visible = true;

    /**
     * Default constructor.
     */
    public DataSetBase() {
        // default color
        colors = new ArrayList<>();
        // Highlight colours start with a single black entry, so getHighlightColor and
        // getHighlightColorAt work without any setup.
        highlightColors = new ArrayList<>();
        colors.add(Color.rgb(140, 234, 255));
        highlightColors.add(Color.BLACK);
    }

    /**
     * Constructor with label.
     *
     * @param label
     */
    public DataSetBase(String label) {
        // Runs the default constructor first, so both colour lists exist before the label is set.
        this();
        this.label = label;
    }

    public void addColorsWithAlpha(int[] sourceColors, int alpha) {
        // Replaces all colours with the given ones; each keeps its RGB but takes the shared alpha.
        // An empty array leaves the list empty.
        clearColors();
        for (int sourceColor : sourceColors) {
            int finalColor = Color.argb(alpha, Color.red(sourceColor), Color.green(sourceColor), Color.blue(sourceColor));
            addColor(finalColor);
        }
    }

    /**
     * Sets the colors that should be used fore this DataSet.
     * Add colors to this DataSet via the add(...) method. Make sure colors are in the
     * same order as the entries contained within this DataSet.
     *
     * @param context
     * @param colorResIds
     */
    public void setColorsFromResources(int[] colorResIds, Context context) {
        // Creates the list if it is null, then clears it, so the result holds exactly the resource
        // colours in their given order.
        if (colors == null) {
            colors = new ArrayList<>();
        }
        colors.clear();
        for (int colorResId : colorResIds) {
            colors.add(context.getResources().getColor(colorResId));
        }
    }

    public void setLegendForm(Legend.LegendForm form) {
        this.legendForm = form;
    }

    public void setDashPathEffect(DashPathEffect effect) {
        this.dashPathEffect = effect;
    }

    public void setMinValue(float min) {
        this.minValue = min;
    }

    public void setMaxValue(float max) {
        this.maxValue = max;
    }

    /**
     * Checks if this DataSet contains the specified Entry.
     * Returns true if so, false if not.
     *
     * @param e
     * @return
     */
    @Override
    public boolean contains(T e) {
        // A linear scan using equals, so its cost grows with the entry count.
        for (int i = 0; i < getEntryCount(); i++) {
            if (getEntryForIndex(i).equals(e))
                return true;
        }
        return false;
    }

    /**
     * Use this method to tell the data set that the underlying data has changed.
     */
    public void notifyDataSetChanged() {
        calcMinMax();
    }

    @Override
    public boolean removeLast() {
        // Returns false on an empty set rather than asking for index -1.
        if (getEntryCount() > 0) {
            return removeEntry(getEntryForIndex(getEntryCount() - 1));
        } else {
            return false;
        }
    }

    /**
     * Returns the index of the entry with the given x-value, or -1 if there is none.
     */
    @Override
    public int indexOfX(int x) {
        // Compares the int exactly against the entry's float x: x = 2 matches 2.0 but not 2.5. The
        // first match wins.
        for (int i = 0; i < getEntryCount(); i++) {
            if (x == getEntryForIndex(i).getX()) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void setLabel(String label) {
        this.label = label;
    }

    @Override
    public float getMaxValue() {
        return maxValue;
    }

    @Override
    public float getMinValue() {
        return minValue;
    }

    @Override
    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    @Override
    public boolean isVisible() {
        return visible;
    }

    @Override
    public String getLabel() {
        return label;
    }

    @Override
    public YAxis.AxisDependency getAxisDependency() {
        return axisDependency;
    }

    @Override
    public void setAxisDependency(YAxis.AxisDependency dependency) {
        axisDependency = dependency;
    }

    @Override
    public void setHighlightEnabled(boolean enabled) {
        highlightEnabled = enabled;
    }

    @Override
    public boolean isHighlightEnabled() {
        return highlightEnabled;
    }

    @Override
    public void setValueFormatter(ValueFormatter f) {
        // A null formatter is ignored, so once a formatter is set it cannot be cleared through
        // this method.
        if (f == null) return;
        else this.valueFormatter = f;
    }

    @Override
    public ValueFormatter getValueFormatter() {
        // A set without its own formatter falls back to ViewUtils.getDefaultValueFormatter().
        if (needsFormatter())
            return ViewUtils.getDefaultValueFormatter();
        return valueFormatter;
    }

    @Override
    public boolean needsFormatter() {
        return valueFormatter == null;
    }

    @Override
    public List<Integer> getColors() {
        return colors;
    }

    @Override
    public int getColorAt(int index) {
        // A null or empty list falls back to the same colour the default constructor adds.
        if (colors == null || colors.size() == 0)
            return Color.rgb(140, 234, 255);

        if (index % colors.size() < colors.size()) {

            // The index wraps around: with 3 colours, index 7 gives colour 1.
            return colors.get(index % colors.size());

        } else {
            return Color.rgb(140, 234, 255);
        }
    }

    @Override
    public int getColor() {
        // Returns the first colour, or the constructor's default when the list is null or empty.
        if (colors == null || colors.size() == 0)
            return Color.rgb(140, 234, 255);

        return colors.get(0);
    }

    /**
     * Sets the one and ONLY color that should be used for this DataSet.
     * Internally, this clears the colors list and adds the specified color.
     *
     * @param color
     */
    public void setColor(int color) {
        // clearColors creates the list when it is null, so the add below always has a list to add
        // to.
        clearColors();
        colors.add(color);
    }

    /**
     * Sets a color with a specific alpha value.
     *
     * @param color
     * @param alpha from 0-255
     */
    public void setColorWithAlpha(int color, int alpha) {
        // Keeps the colour's RGB and replaces its alpha, which must be 0 to 255.
        setColor(Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color)));
    }

    /**
     * Sets colors to be used fore this DataSet
     *
     * @param colors
     */
    public void setColors(List<Integer> colors) {
        // Stores the caller's list itself. Null is accepted and makes the getters fall back to the
        // default colour.
        this.colors = colors;
    }

    public void setColorsVarargs(int... colors) {
        this.colors = ColorUtils.createColors(colors);
    }

    @Override
    public void setHighlightColor(int i) {
        // Replaces all highlight colours with this one.
        highlightColors.clear();
        highlightColors.add(i);
    }

    @Override
    public int getHighlightColorAt(int index) {
        // Wraps the index like getColorAt; an empty list makes the modulo throw
        // ArithmeticException.
        return highlightColors.get(index % highlightColors.size());
    }

    @Override
    public int getHighlightColor() {
        return highlightColors.get(0);
    }

    public List<Integer> getHighlightColors() {
        return highlightColors;
    }

    @Override
    public void setHighlightColors(List<Integer> highlightColors) {
        this.highlightColors = highlightColors;
    }

    @Override
    public void setDrawEnabled(boolean enabled) {
        drawEnabled = enabled;
    }

    @Override
    public boolean isDrawEnabled() {
        return drawEnabled;
    }

    /**
     * Clears all colors.
     */
    public void clearColors() {
        // Creates the list if needed, so later adds always have a target.
        if (colors == null) {
            colors = new ArrayList<>();
        }
        colors.clear();
    }

    @Override
    public void setDrawValues(boolean enabled) {
        drawValues = enabled;
    }

    public void addColor(int color) {
        if (colors == null)
            colors = new ArrayList<>();
        colors.add(color);
    }

    @Override
    public boolean isDrawValuesEnabled() {
        return drawValues;
    }

    @Override
    public Legend.LegendForm getLegendForm() {
        return legendForm;
    }

    @Override
    public DashPathEffect getDashPathEffect() {
        return dashPathEffect;
    }

    @Override
    public boolean removeEntryByX(float x) {
        return removeEntry(getEntryForXValue(x, Float.NaN));
    }

    @Override
    public boolean removeFirst() {
        if (getEntryCount() > 0) {
            // Returns false on an empty set.
            return removeEntry(getEntryForIndex(0));
        } else {
            return false;
        }
    }

    @Override
    public boolean removeEntryAt(int index) {
        return removeEntry(getEntryForIndex(index));
    }


    /**
     * The lists, formatter and offset point are assigned by reference, so this set and the target
     * share them; label and typeface are not copied.
     */
    public void copyTo(DataSetBase dataSet) {
        dataSet.axisDependency = axisDependency;
        dataSet.colors = colors;
        dataSet.drawEnabled = drawEnabled;
        dataSet.highlightEnabled = highlightEnabled;
        dataSet.legendForm = legendForm;
        dataSet.dashPathEffect = dashPathEffect;
        dataSet.maxValue = maxValue;
        dataSet.minValue = minValue;
        dataSet.drawValues = drawValues;
        dataSet.valueOffset = valueOffset;
        dataSet.highlightColors = highlightColors;
        dataSet.valueFormatter = valueFormatter;
        dataSet.highlightColors = highlightColors;
        dataSet.valueTextSize = valueTextSize;
        dataSet.visible = visible;
    }

    @Override
    public MPPointF getValueOffset() {
        return valueOffset;
    }

    @Override
    public void setValueOffset(MPPointF offsets) {
        // Copies the coordinates into the existing point, so the argument can be reused. A set
        // that received this point through copyTo sees the change too.
        valueOffset.x = offsets.x;
        valueOffset.y = offsets.y;
    }

    @Override
    public float getValueTextSize() {
        return this.valueTextSize;
    }

    @Override
    public void setValueTextSize(float size) {
        // Stores the size after ViewUtils.convertDpToPixel, so the getter returns the converted
        // value rather than the argument.
        this.valueTextSize = ViewUtils.convertDpToPixel(size);
    }

    @Override
    public Typeface getValueTypeface() {
        return this.typeface;
    }

    @Override
    public void setValueTypeface(Typeface tf) {
        typeface = tf;
    }

}
