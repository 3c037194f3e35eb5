/*
 * Holds bubble data sets for a bubble chart on top of the shared data set collection.
 * setBubbleScale pushes one scale value to every contained set.
 */
package chart.dataset;

import java.util.List;

import interfaces.IBubbleDataSet;

/**
 * Data container for the BubbleChart.
 */
public class BubbleData extends DataSetCollection<IBubbleDataSet> {

    public BubbleData() {
        super();
    }

    public BubbleData(List<IBubbleDataSet> dataSets) {
        super(dataSets);
    }

    public BubbleData(IBubbleDataSet... dataSets) {
        super(dataSets);
    }

    public void setBubbleScale(float scale) {
        // Each set applies the value through its own setter. For BubbleDataSet, that setter
        // converts dp to pixels.
        for (IBubbleDataSet set : dataSets) {
            set.setBubbleScale(scale);
        }
    }


}
