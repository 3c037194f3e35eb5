/*
 * Tells DiffUtil how to compare two lists of transactions: items match when their getTransactionSn
 * strings are equal, and matched items are always treated as unchanged, so a diff yields inserts,
 * removals and moves but never change notifications.
 */
package com.brisatix.rennevel.ui.main.home.diff;

import android.text.TextUtils;

import androidx.recyclerview.widget.DiffUtil;

import com.brisatix.rennevel.service.model.accountbook.AccountBookRecords;

import java.util.List;

public class BoosDiffCallBack extends DiffUtil.Callback {

    public List<AccountBookRecords.Order.Transaction> newList;
    public List<AccountBookRecords.Order.Transaction> oldList;

    /**
     * The new list comes before the old one, unlike the other callbacks here; swapping the
     * arguments would turn inserts into removals.
     */
    public BoosDiffCallBack(List<AccountBookRecords.Order.Transaction> newList, List<AccountBookRecords.Order.Transaction> oldList) {
        this.newList = newList;
        this.oldList = oldList;
    }

    @Override
    public int getOldListSize() {
        // A null list counts as empty, so DiffUtil never asks for an item from it.
        return oldList == null ? 0 : oldList.size();
    }

    @Override
    public int getNewListSize() {
        return newList == null ? 0 : newList.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // A null entry on either side never matches, so it is reported as removed and reinserted.
        if (oldList.get(oldItemPosition) == null || newList.get(newItemPosition) == null) {
            return false;
        }
        return TextUtils.equals(oldList.get(oldItemPosition).getTransactionSn(), newList.get(newItemPosition).getTransactionSn());
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        return true;
    }
}
