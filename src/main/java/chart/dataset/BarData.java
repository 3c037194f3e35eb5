package chart.dataset;

import com.brisatix.chart.data.BarEntry;

import java.util.List;

import interfaces.IBarDataSet;

/**
 * Data object that encapsulates all data associated with a BarChart.
 */
public class BarData extends DataSetCollection<IBarDataSet> {

    /**
     * the width of the bars on the x-axis, in values (not pixels)
     */
    public float barWidth = 0.85f;

    public BarData() {
        super();
    }

    public BarData(List<IBarDataSet> dataSets) {
        super(dataSets);
    }

    public BarData(IBarDataSet... dataSets) {
        super(dataSets);
    }

    /**
     * Groups all BarDataSet objects this data object holds together by modifying the x-value of their entries.
     * Previously set x-values of entries will be overwritten. Leaves space
     * between bars and groups as specified by the parameters.
     * Calls notifyDataChanged() afterwards.
     *
     * @param fromX      the starting point on the x-axis where the grouping should begin
     * @param groupSpace the space between groups of bars in values (not pixels) e.g. 0.8f for bar width 1f
     * @param barSpace   the space between individual bars in values (not pixels) e.g. 0.03f for bar width 1f
     */
    public void groupBars(float fromX, float groupSpace, float barSpace) {

        int setCount = dataSets.size();

        // Grouping needs at least two sets; with zero or one this throws RuntimeException.
        if (setCount <= 1) {
            throw new RuntimeException("BarData needs to hold at least 2 BarDataSets to allow grouping.");
        }

        // Loops up to the longest set's entry count; a shorter set leaves its slot empty, but the
        // slot still takes up its width.
        int max = getMaxEntryCountSet().getEntryCount();
        float groupSpaceWidthHalf = groupSpace / 2f;
        float barSpaceHalf = barSpace / 2f;
        float barWidthHalf = barWidth / 2f;

        // Example with two sets, barWidth 0.85, groupSpace 0.08 and barSpace 0.03: the interval is
        // 2 × (0.85 + 0.03) + 0.08 = 1.84.
        float interval = getGroupWidth(groupSpace, barSpace);

        for (int i = 0; i < max; i++) {

            float start = fromX;

            // move the marker to the center of the entry
            start += groupSpaceWidthHalf;

            for (IBarDataSet set : this.dataSets) {

                // calculate the offset and use it
                start += barSpaceHalf;
                // Each bar is centred in its slot. In that example, starting from fromX 0, the
                // first bar sits at 0.04 + 0.015 + 0.425 = 0.48 and the second at 1.36.
                start += barWidthHalf;

                if (i < set.getEntryCount()) {
                    BarEntry entry = (BarEntry) set.getEntryForIndex(i);
                    if (entry != null)
                        entry.setX(start);
                }

                start += barWidthHalf;
                start += barSpaceHalf;
            }

            start += groupSpaceWidthHalf;
            float x = start - (fromX);
            // Snaps the group end to exactly fromX + interval, so float error does not build up
            // across many groups.
            float diff = interval - x;

            // correct rounding errors
            if (diff > 0 || diff < 0) {
                start += diff;
            }

            // The next group starts where this one ended.
            fromX = start;
        }

        notifyDataChanged();
    }

    /**
     * Returns the width of the bars on the x-axis, in values (not pixels)
     */
    public float getBarWidth() {
        return barWidth;
    }

    /**
     * Sets the width each bar should have on the x-axis (in values, not pixels).
     * Default (if no BarWidth is set) is 0.85f, so each bar is 0.85f wide.
     *
     * @param barWidth
     */
    public void setBarWidth(float barWidth) {
        this.barWidth = barWidth;
    }

    /**
     * Calculates the total space that a group of bars and their intermediate spaces occupy in the chart. Use this
     * method to determine the size of a group of bars and intermediate spaces in the units of the view after grouping
     * bars using {@link #groupBars(float, float, float)}. The units of the result are the same
     * as the units used for the parameters.
     *
     * @param groupSpace The total space between groups of bars.
     * @param barSpace   The space between individual bars inside a group.
     * @return the width of a group of bars.
     * @see #groupBars(float, float, float)
     */
    public float getGroupWidth(float groupSpace, float barSpace) {
        // Same example: 2 × 0.88 + 0.08 = 1.84. This uses the current barWidth, so set the width
        // before grouping.
        return dataSets.size() * (barWidth + barSpace) + groupSpace;
    }
}
