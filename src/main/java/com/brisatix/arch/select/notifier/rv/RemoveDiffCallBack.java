package com.brisatix.arch.select.notifier.rv;

import androidx.recyclerview.widget.DiffUtil;

import java.util.List;

/** The rows before and after a removal, each named by its old position: the rows left are the same. */
public class RemoveDiffCallBack extends DiffUtil.Callback {
    private final List<Integer> oldPositions;
    private final List<Integer> newPositions;

    public RemoveDiffCallBack(List<Integer> oldPositions, List<Integer> newPositions) {
        this.oldPositions = oldPositions;
        this.newPositions = newPositions;
    }

    @Override
    public int getOldListSize() {
        return oldPositions.size();
    }

    @Override
    public int getNewListSize() {
        return newPositions.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        return oldPositions.get(oldItemPosition).equals(newPositions.get(newItemPosition));
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        return true;
    }
}
