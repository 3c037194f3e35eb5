/*
 * Bubble chart data set that tracks the largest entry size and keeps a bubble scale and border
 * flag. updateMinMax extends the base min/max pass by also raising maxSize. copy() deep-copies the
 * entries and then copies the colour, base settings and bubble settings onto the new set.
 */
package chart.dataset;

import com.brisatix.chart.data.BubbleEntry;
import com.brisatix.chart.data.DataSet;

import java.util.ArrayList;
import java.util.List;

import interfaces.IBubbleDataSet;
import chart.utils.ViewUtils;

public class BubbleDataSet extends ColoredDataSet<BubbleEntry> implements IBubbleDataSet {

    /**
     * Stored in pixels when set through setBubbleScale. The constructor default is stored as is.
     */
    public float bubbleScale;

    /**
     * the maximum size in the provided Entry array
     */
    public float maxSize;

    /**
     * whether the border is shown
     */
    public boolean showBorder = true;


    /**
     * Constructor.
     *
     * @param yVals
     * @param label
     */
    public BubbleDataSet(List<BubbleEntry> yVals, String label) {
        super(yVals, label);
        // This default is assigned directly and is not converted from dp, unlike values passed to
        // setBubbleScale.
        this.bubbleScale = 2.5f;
    }

    @Override
    public DataSet<BubbleEntry> copy() {
        List<BubbleEntry> yVals = new ArrayList<>();
        for (int i = 0; i < entryList.size(); i++) {
            yVals.add(entryList.get(i).copy());
        }
        BubbleDataSet copied = new BubbleDataSet(yVals, getLabel());
        // super.copyTo copies the data colour and base data set settings. The following copyTo
        // adds bubbleScale and showBorder; maxSize is not copied here.
        super.copyTo(copied);
        copyTo(copied);
        return copied;
    }

    public void setShowBorder(boolean show) {
        showBorder = show;
    }

    @Override
    public float getBubbleScale() {
        return bubbleScale;
    }

    @Override
    public void setBubbleScale(float scale) {
        // A scale of 2 dp becomes 2 times the display density in pixels.
        this.bubbleScale = ViewUtils.convertDpToPixel(scale);
    }

    @Override
    public float getMaxSize() {
        return maxSize;
    }

    @Override
    public boolean isShowBorder() {
        return showBorder;
    }

    @Override
    public void updateMinMax(BubbleEntry e) {
        super.updateMinMax(e);
        // maxSize starts at 0, so only positive sizes raise it. For sizes 3, 7 and 5, it ends at
        // 7.
        float size = e.getSize();
        if (size > maxSize)
            maxSize = size;
    }

    /**
     * Copies only the two bubble-specific settings. copy() calls super.copyTo first for the rest.
     */
    public void copyTo(BubbleDataSet bubbleDataSet) {
        bubbleDataSet.bubbleScale = bubbleScale;
        bubbleDataSet.showBorder = showBorder;
    }
}
