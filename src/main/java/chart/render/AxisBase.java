/*
 * Holds the shared settings and computed state of a chart axis: line and grid styling, label count
 * limits, granularity, limit lines and bounds. calculate turns the data's minimum and maximum into
 * final bounds by applying the top and bottom spacing and any custom start or end, and by widening
 * a zero-width range. The result is stored in customMin, customMax and axisRange, which
 * getAxisMinimum and getAxisMaximum read. Labels come from entries, formatted through
 * getValueFormatter. Widths are taken in dp and stored in pixels.
 */
package chart.render;

import android.graphics.Color;
import android.graphics.DashPathEffect;

import chart.formatter.DefaultValueFormatter;
import chart.formatter.ValueFormatter;
import chart.utils.ViewUtils;

import com.brisatix.chart.components.LimitLine;

import java.util.ArrayList;
import java.util.List;

public abstract class AxisBase extends ComponentBase {

    public int gridColor = Color.GRAY;

    public float gridLineWidth = 1f;

    public int axisLineColor = Color.GRAY;

    public float axisLineWidth = 1f;

    /**
     * Label values read by index; while empty, getFormattedLabel and getLongestLabel yield "".
     */
    public float[] entries = new float[] {};

    public float[] centeredEntries = new float[] {};

    /**
     * Checked by isDrawTopYLabelEntry; at zero, the top label is never reported as drawable.
     */
    public int entryCount;

    /**
     * Digit count for DefaultValueFormatter; changing it makes getValueFormatter rebuild a default
     * formatter.
     */
    public int decimals;

    /**
     * Requested label count, kept within minLabelCount and maxLabelCount by setLabelCount.
     */
    public int labelCount = 6;

    public float granularity = 1f;

    public boolean granularityEnabled = false;

    /**
     * Set only by setLabelCountForced; a plain setLabelCount turns it off again.
     */
    public boolean forceLabels = false;

    public boolean drawGridLines = true;

    public boolean drawAxisLine = true;

    public boolean drawLabels = true;

    public boolean drawTopYLabelEntry = false;

    public DashPathEffect gridDashPathEffect = null;

    public DashPathEffect axisLineDashPathEffect = null;

    public boolean centerAxisLabels = false;

    public boolean drawBottomYLabelEntry = true;

    /**
     * Added in calculate below dataMin and above dataMax, in data units; custom bounds are not
     * shifted by it.
     */
    public float spaceTop = 0f;

    public float spaceBottom = 0f;
    
    public boolean hasCustomStart = false;
    
    public boolean hasCustomEnd = false;
    
    /**
     * Holds the custom end after setCustomMaximum, and the computed maximum after calculate, even
     * when no custom end is set.
     */
    public float customMax = 0f;
    
    public float customMin = 0f;
    
    /**
     * Absolute distance between customMax and customMin, recomputed by either bound's setter and
     * by calculate.
     */
    public float axisRange = 0f;

    /**
     * Limits used by setLabelCount to clamp labelCount; their setters ignore zero or negative
     * values.
     */
    public int minLabelCount = 2;

    public int maxLabelCount = 25;

    public List<LimitLine> limitLines;

    public ValueFormatter valueFormatter;

    /**
     * Replaces the base offsets with dp-converted values, so the axis gets 5dp offsets and 10dp
     * text in pixels.
     */
    public AxisBase() {
        this.textSize = ViewUtils.convertDpToPixel(10f);
        this.xOffset = ViewUtils.convertDpToPixel(5f);
        this.yOffset = ViewUtils.convertDpToPixel(5f);
        this.limitLines = new ArrayList<LimitLine>();
    }

    public float getGranularity() {
        return granularity;
    }

    public int getGridColor() {
        return gridColor;
    }

    public DashPathEffect getAxisLineDashPathEffect() {
        return axisLineDashPathEffect;
    }

    public float getGridLineWidth() {
        return gridLineWidth;
    }

    public int getLabelCount() {
        return labelCount;
    }

    public List<LimitLine> getLimitLines() {
        return limitLines;
    }

    /**
     * Formats every entry in turn and keeps the first of the longest strings; null results are
     * skipped.
     */
    public String getLongestLabel() {
        String longest = "";
        for (int i = 0; i < entries.length; i++) {
            String text = getFormattedLabel(i);
            if (text != null && longest.length() < text.length())
                longest = text;
        }

        return longest;
    }

    public float getSpaceBottom() {
        return spaceBottom;
    }

    public float getSpaceTop() {
        return spaceTop;
    }

    /**
     * The formatter is replaced only when none is set, or when it is a DefaultValueFormatter with
     * another decimal count. For example, with decimals 2 and a default formatter built for 1, a
     * new one for 2 is made; any other formatter is kept.
     */
    public ValueFormatter getValueFormatter() {
        if (valueFormatter == null || (valueFormatter instanceof DefaultValueFormatter
                && ((DefaultValueFormatter) valueFormatter).getDecimals() != decimals)) {
            valueFormatter = new DefaultValueFormatter(decimals);
        }
        return valueFormatter;
    }

    public boolean hasGridDashPathEffect() {
        return gridDashPathEffect != null;
    }

    public boolean hasCustomEnd() {
        return hasCustomEnd;
    }

    public boolean hasCustomStart() {
        return hasCustomStart;
    }

    /**
     * Requires both the flag and at least one entry.
     */
    public boolean isDrawTopYLabelEntry() {
        return drawTopYLabelEntry && entryCount > 0;
    }

    public boolean isDrawAxisLine() {
        return drawAxisLine;
    }

    public boolean isDrawBottomYLabelEntry() {
        return drawBottomYLabelEntry;
    }

    public boolean isDrawGridLines() {
        return drawGridLines;
    }

    public boolean isDrawLabels() {
        return drawLabels;
    }

    public boolean isCenterAxisLabels() {
        return centerAxisLabels;
    }

    public boolean isForceLabels() {
        return forceLabels;
    }

    public boolean isGranularityEnabled() {
        return granularityEnabled;
    }

    public boolean hasAxisLineDashPathEffect() {
        return axisLineDashPathEffect != null;
    }

    public void clearLimitLines() {
        limitLines.clear();
    }

    public void removeLimitLine(LimitLine l) {
        limitLines.remove(l);
    }

    public void resetCustomEnd() {
        this.hasCustomEnd = false;
    }

    public void resetCustomStart() {
        this.hasCustomStart = false;
    }

    public void setAxisLineColor(int color) {
        this.axisLineColor = color;
    }

    public void setGridDashPathEffect(DashPathEffect dashPathEffect) {
        this.gridDashPathEffect = dashPathEffect;
    }

    /**
     * Given in dp and stored in pixels, so getAxisLineWidth returns the converted value.
     */
    public void setAxisLineWidth(float width) {
        this.axisLineWidth = ViewUtils.convertDpToPixel(width);
    }

    /**
     * Zero or negative counts are ignored and the previous maximum stays.
     */
    public void setMaxLabelCount(int count) {
        if (count > 0)
            this.maxLabelCount = count;
    }

    @Deprecated
    public void setAxisMaximum(float max) {
        setCustomMaximum(max);
    }

    /**
     * The range is measured against the current customMin, which may be a bound computed by an
     * earlier calculate; customMin 0 and max 50 give axisRange 50.
     */
    public void setCustomMaximum(float max) {
        this.hasCustomEnd = true;
        this.customMax = max;
        this.axisRange = Math.abs(max - customMin);
    }

    public void setMinLabelCount(int count) {
        if (count > 0)
            this.minLabelCount = count;
    }

    @Deprecated
    public void setAxisMinimum(float min) {
        setCustomMinimum(min);
    }

    /**
     * Mirror of setCustomMaximum; customMax 100 and min 20 give axisRange 80.
     */
    public void setCustomMinimum(float min) {
        this.hasCustomStart = true;
        this.customMin = min;
        this.axisRange = Math.abs(customMax - min);
    }

    public void setDrawTopYLabelEntry(boolean enabled) {
        this.drawTopYLabelEntry = enabled;
    }

    public void setDrawAxisLine(boolean enabled) {
        this.drawAxisLine = enabled;
    }

    public void setDrawGridLines(boolean enabled) {
        this.drawGridLines = enabled;
    }

    public void addLimitLine(LimitLine l) {
        limitLines.add(l);

        limitLines.size();
    }

    public void setDrawBottomYLabelEntry(boolean enabled) {
        this.drawBottomYLabelEntry = enabled;
    }

    /**
     * Moves dataMin down by spaceBottom and dataMax up by spaceTop, then uses the custom bounds
     * where they are set.
     */
    public void calculate(float dataMin, float dataMax) {
        // Spacing is applied before the custom bounds are chosen, so it only affects bounds taken
        // from the data. Data 0..100 with both spaces at 5 gives -5..105; with a custom start of 0
        // it gives 0..105.
        dataMin -= spaceBottom;
        dataMax += spaceTop;
                
        float min = hasCustomStart ? customMin : dataMin;
        float max = hasCustomEnd ? customMax : dataMax;
        
        // A zero-width range is widened by one on each side, so data 10..10 with no spacing
        // becomes 9..11 with axisRange 2.
        if (Math.abs(max - min) == 0f) {
            max += 1f;
            min -= 1f;
        }


        // The results overwrite customMin and customMax while the custom flags stay unchanged, so
        // without custom bounds the next calculate recomputes both from data.
        this.customMin = min;
        this.customMax = max;
        this.axisRange = Math.abs(max - min);
    }

    public void setDrawLabels(boolean enabled) {
        this.drawLabels = enabled;
    }

    public void disableGridDashedLine() {
        gridDashPathEffect = null;
    }

    public void setCenterAxisLabels(boolean enabled) {
        this.centerAxisLabels = enabled;
    }

    public void disableAxisLineDashedLine() {
        axisLineDashPathEffect = null;
    }

    /**
     * Setting a value also enables granularity; setGranularityEnabled can turn it off while
     * keeping the value.
     */
    public void setGranularity(float granularity) {
        this.granularity = granularity;
        this.granularityEnabled = true;
    }

    /**
     * Dash and gap lengths go into the DashPathEffect as given, with no dp conversion, unlike the
     * width setters.
     */
    public void enableGridDashedLine(float lineLength, float spaceLength, float phase) {
        gridDashPathEffect = new DashPathEffect(new float[] {
                lineLength, spaceLength
        }, phase);
    }

    public void setGranularityEnabled(boolean enabled) {
        granularityEnabled = enabled;
    }

    public void enableAxisLineDashedLine(float lineLength, float spaceLength, float phase) {
        axisLineDashPathEffect = new DashPathEffect(new float[] {
                lineLength, spaceLength
        }, phase);
    }

    public void setGridColor(int color) {
        this.gridColor = color;
    }

    public int getAxisLineColor() {
        return axisLineColor;
    }

    public void setAxisLineDashPathEffect(DashPathEffect dashPathEffect) {
        this.axisLineDashPathEffect = dashPathEffect;
    }

    public DashPathEffect getGridDashPathEffect() {
        return gridDashPathEffect;
    }

    public void setGridLineWidth(float width) {
        this.gridLineWidth = ViewUtils.convertDpToPixel(width);
    }

    public float getAxisLineWidth() {
        return axisLineWidth;
    }

    /**
     * Clamps to the maximum first and then to the minimum. With the defaults 2 and 25, a request
     * of 30 becomes 25 and a request of 1 becomes 2. It also clears forceLabels.
     */
    public void setLabelCount(int count) {

        if (count > getMaxLabelCount()) {
            count = getMaxLabelCount();
        }

        if (count < getMinLabelCount()) {
            count = getMinLabelCount();
        }

        this.labelCount = count;

        this.forceLabels = false;
    }

    public int getMaxLabelCount() {
        return maxLabelCount;
    }

    /**
     * Force must be set after setLabelCount, because setLabelCount resets forceLabels to false.
     */
    public void setLabelCountForced(int count, boolean force) {
        setLabelCount(count);
        this.forceLabels = force;
    }

    public float getAxisMaximum() {
        return customMax;
    }

    public void setSpaceBottom(float spaceBottom) {
        this.spaceBottom = spaceBottom;
    }

    public int getMinLabelCount() {
        return minLabelCount;
    }

    public void setSpaceTop(float spaceTop) {
        this.spaceTop = spaceTop;
    }

    public float getAxisMinimum() {
        return customMin;
    }

    /**
     * Passing null installs a default formatter for the current decimals instead of leaving the
     * field null.
     */
    public void setValueFormatter(ValueFormatter f) {
        if (f == null)
            valueFormatter = new DefaultValueFormatter(decimals);
        else
            valueFormatter = f;
    }

    /**
     * Indexes out of range return the empty string instead of throwing.
     */
    public String getFormattedLabel(int index) {
        if (index < 0 || index >= entries.length)
            return "";
        else
            return getValueFormatter().getFormattedValue(entries[index], this);
    }
}
