/*
 * Compares old and new selection flags for the same rows, so DiffUtil reports a change only for
 * rows whose flag flipped.
 */
package com.brisatix.arch.select.notifier.rv;

import androidx.recyclerview.widget.DiffUtil;

import java.util.List;

/** The same rows with old and new selection flags: a row changes when its flag does. */
public class SelectDiffCallBack extends DiffUtil.Callback {
    private final List<Boolean> oldSelection;
    private final List<Boolean> newSelection;

    public SelectDiffCallBack(List<Boolean> oldSelection, List<Boolean> newSelection) {
        this.oldSelection = oldSelection;
        this.newSelection = newSelection;
    }

    @Override
    public int getOldListSize() {
        return oldSelection.size();
    }

    @Override
    public int getNewListSize() {
        return newSelection.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // Rows keep their positions, so old [true,false] against new [true,true] yields one change
        // at position 1.
        return oldItemPosition == newItemPosition;
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        // Uses Boolean.equals, which compares values rather than references.
        return oldSelection.get(oldItemPosition).equals(newSelection.get(newItemPosition));
    }
}
