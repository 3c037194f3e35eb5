/*
 * Keeps entries in a list and tracks the x and y bounds over them. The constructor and a
 * successful removeEntry rebuild the bounds with calcMinMax, which resets them to sentinel
 * extremes and widens them entry by entry through updateMinMax. Code that adds to entryList
 * directly has to call one of these itself to keep the bounds current.
 */
package com.brisatix.chart.data;

import java.util.ArrayList;
import java.util.List;

import chart.dataset.DataSetBase;

/** A data set that holds its entries in a list and keeps their x and y bounds. */
public abstract class DataSet<T extends Entry> extends DataSetBase<T> {
    public List<T> entryList;
    /**
     * With no entries the bounds stay at these sentinels, so each max is below its min.
     */
    public float yMax = -Float.MAX_VALUE;
    public float yMin = Float.MAX_VALUE;
    public float xMax = -Float.MAX_VALUE;
    public float xMin = Float.MAX_VALUE;

    public DataSet(List<T> entries, String label) {
        super(label);
        // A null list becomes an empty one; a given list is used as it is, so later changes to it
        // show here.
        this.entryList = entries == null ? new ArrayList<T>() : entries;
        calcMinMax();
    }

    public abstract DataSet<T> copy();

    @Override
    public void calcMinMax() {
        yMax = -Float.MAX_VALUE;
        yMin = Float.MAX_VALUE;
        xMax = -Float.MAX_VALUE;
        xMin = Float.MAX_VALUE;
        for (T e : entryList) {
            updateMinMax(e);
        }
    }

    public void updateMinMax(T e) {
        // Null entries are skipped and leave the bounds unchanged.
        if (e == null) {
            return;
        }
        updateMinMaxX(e);
        if (e.getValue() < yMin) {
            yMin = e.getValue();
        }
        if (e.getValue() > yMax) {
            yMax = e.getValue();
        }
    }

    public void updateMinMaxX(T e) {
        if (e.getX() < xMin) {
            xMin = e.getX();
        }
        if (e.getX() > xMax) {
            xMax = e.getX();
        }
    }

    public void copyDataSetTo(DataSet dataSet) {
        super.copyTo(dataSet);
    }

    @Override
    public int getEntryCount() {
        return entryList.size();
    }

    @Override
    public T getEntryForIndex(int index) {
        return entryList.get(index);
    }

    /** The entry whose x is nearest; among equal x, the one nearest closestToY unless that is NaN. */
    @Override
    public T getEntryForXValue(float xValue, float closestToY) {
        T found = null;
        for (T e : entryList) {
            // Only a strictly nearer x replaces the current pick, so for xValue 2 between entries
            // at 1 and 3 the first one listed is kept; an empty list returns null.
            if (found == null || Math.abs(e.getX() - xValue) < Math.abs(found.getX() - xValue)) {
                found = e;
            } else if (e.getX() == found.getX() && !Float.isNaN(closestToY)
                    && Math.abs(e.getValue() - closestToY) < Math.abs(found.getValue() - closestToY)) {
                found = e;
            }
        }
        return found;
    }

    @Override
    public boolean removeEntry(T e) {
        if (e == null) {
            return false;
        }
        // Bounds are recomputed only when something was actually removed.
        boolean removed = entryList.remove(e);
        if (removed) {
            calcMinMax();
        }
        return removed;
    }
}
