package chart.dataset;

import android.graphics.Color;

import com.brisatix.chart.data.BarEntry;
import com.brisatix.chart.data.DataSet;
import com.brisatix.chart.utils.Fill;

import java.util.ArrayList;
import java.util.List;

import interfaces.IBarDataSet;

/**
 * Class that represents the bars of one stack in one index in the BarChart.
 */
public class BarDataSet extends ColoredDataSet<BarEntry> implements IBarDataSet {

    /**
     * the maximum number of bars that are stacked upon each other, this value
     * is calculated from the Entries that are added to this DataSet
     */
    public int stackSize = 1;

    /**
     * the color used for drawing the bar-shadows
     */
    public int barShadowColor = Color.rgb(215, 215, 215);

    /**
     * the width used for drawing borders around the bars
     */
    public float barBorderWidth = 0.0f;

    /**
     * the color used for drawing the borders around the bars.
     */
    public int barBorderColor = Color.BLACK;

    /**
     * the alpha value used to draw the highlighted bar
     */
    public int highlightAlpha = 120;

    /**
     * gradient fills
     */
    public List<Fill> gradientFills = null;

    /**
     * the overall entry count, including counting each stack-value individually
     */
    public int entryCount = 0;

    /**
     * array of labels used to describe the different values of the stacked bars
     */
    public String[] stackLabels = new String[]{};

    public BarDataSet(List<BarEntry> yVals, String label) {
        super(yVals, label);

        // Replaces the ColoredDataSet default colour with black.
        this.dataColor = Color.rgb(0, 0, 0);

        // Stack size and stacked entry count are both derived from the entries passed in.
        calcMaxStackSize(yVals);
        calcEntryCount(yVals);
    }

    @Override
    public DataSet<BarEntry> copy() {
        // Each entry goes through copy(), and the new set recomputes its counts; copyTo then
        // overwrites stackSize and the style fields it lists.
        List<BarEntry> entries = new ArrayList<>();
        for (int i = 0; i < entryList.size(); i++) {
            entries.add(entryList.get(i).copy());
        }
        BarDataSet copied = new BarDataSet(entries, getLabel());
        copyTo(copied);
        return copied;
    }

    /**
     * Counts each stack value separately: entries with yVals null, [1, 2, 3] and [4, 5] give 1 + 3
     * + 2 = 6. The count is reset before counting.
     */
    public final void calcEntryCount(List<BarEntry> values) {

        entryCount = 0;

        for (int i = 0; i < values.size(); i++) {
            float[] vals = values.get(i).getYVals();

            if (vals == null)
                entryCount++;
            else
                entryCount += vals.length;
        }
    }

    @Override
    public void updateMinMax(BarEntry e) {

        // A null entry or a NaN value leaves both the y bounds and the x range untouched.
        if (e == null || Float.isNaN(e.getValue()))
            return;

        if (e.getYVals() == null) {
            if (e.getValue() < yMin)
                yMin = e.getValue();

            if (e.getValue() > yMax)
                yMax = e.getValue();
        } else {
            // A stacked entry spans from minus its negative sum up to its positive sum, so the
            // whole stack fits in the y range.
            if (-e.getNegativeSum() < yMin)
                yMin = -e.getNegativeSum();

            if (e.getPositiveSum() > yMax)
                yMax = e.getPositiveSum();
        }

        updateMinMaxX(e);
    }

    /**
     * calculates the maximum stacksize that occurs in the Entries array of this DataSet
     *
     * @param entries
     */
    public final void calcMaxStackSize(List<BarEntry> entries) {

        // stackSize starts at 1 and is never lowered here, so it only grows; an entry without
        // yVals counts as one.
        for (int i = 0; i < entries.size(); i++) {
            float[] vals = entries.get(i).getYVals();

            if (vals != null && vals.length > stackSize)
                stackSize = vals.length;
        }
    }

    @Override
    public int getStackSize() {
        return stackSize;
    }

    @Override
    public boolean isStacked() {
        // The set counts as stacked only once some entry has held more than one y value.
        return stackSize > 1;
    }

    @Override
    public String[] getStackLabels() {
        return stackLabels;
    }

    /**
     * Sets the alpha value used to draw the highlighted bar.
     */
    public void setHighLightAlpha(int alpha) {
        highlightAlpha = alpha;
    }

    /**
     * Sets the color that is used for drawing the bar-shadows.
     *
     * @param color
     */
    public void setBarShadowColor(int color) {
        barShadowColor = color;
    }

    public void setBarBorderWidth(float width) {
        barBorderWidth = width;
    }

    public void setBarBorderColor(int color) {
        barBorderColor = color;
    }

    @Override
    public int getHighLightAlpha() {
        return highlightAlpha;
    }

    @Override
    public int getBarShadowColor() {
        return barShadowColor;
    }

    @Override
    public float getBarBorderWidth() {
        return barBorderWidth;
    }

    @Override
    public int getBarBorderColor() {
        return barBorderColor;
    }

    /**
     * Sets the labels used to describe the different values of the stacked bars.
     *
     * @param labels
     */
    public void setStackLabels(String[] labels) {
        stackLabels = labels;
    }

    public void setSingleFill(int stateColor, int pressedColor) {
        // Creates the list on first use, then replaces any existing fills with this single one.
        if (gradientFills == null) {
            gradientFills = new ArrayList<>();
        }
        gradientFills.clear();
        gradientFills.add(new Fill(stateColor, pressedColor));
    }

    public void setFillList(List<Fill> gradientFills) {
        // The list is stored as given, so later changes made by the caller affect this set.
        this.gradientFills = gradientFills;
    }

    @Override
    public Fill getFill(int index) {
        // The index wraps: with 3 fills, index 4 uses fill 1. A null list throws
        // NullPointerException and an empty one throws ArithmeticException.
        return gradientFills.get(index % gradientFills.size());
    }

    @Override
    public List<Fill> getFillList() {
        return gradientFills;
    }

    @Deprecated
    public void setFills(List<Fill> fills) {
        this.gradientFills = fills;
    }

    @Deprecated
    public Fill getFillAt(int index) {
        return getFill(index);
    }

    @Deprecated
    public List<Fill> getFills() {
        return this.gradientFills;
    }

    public void copyTo(BarDataSet barDataSet) {
        // The stackLabels array is assigned by reference, so the copy shares it with this set.
        super.copyTo(barDataSet);

        barDataSet.stackSize = stackSize;
        barDataSet.barShadowColor = barShadowColor;
        barDataSet.barBorderWidth = barBorderWidth;
        barDataSet.barBorderColor = barBorderColor;
        barDataSet.stackLabels = stackLabels;
        barDataSet.highlightAlpha = highlightAlpha;
    }

    public int getStackedEntryCount() {
        // Returns the count from calcEntryCount, in which each stack value counts separately.
        return entryCount;
    }

}
