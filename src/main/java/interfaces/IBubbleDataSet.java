/*
 * Bubble data set accessors; the bubble scale is the only value here with a setter.
 */
package interfaces;

import com.brisatix.chart.data.BubbleEntry;

/** A data set of bubbles. */
public interface IBubbleDataSet extends IColoredDataSet<BubbleEntry> {
    float getBubbleScale();

    void setBubbleScale(float scale);

    float getMaxSize();

    boolean isShowBorder();
}
