/*
 * Load-more adapter for finance records, built from the paging presenter and the view-type map
 * passed in.
 */
package com.brisatix.rennevel.ui.finance.record;

import presenter.AdapterPresenter;

import android.util.SparseArray;

import com.brisatix.rennevel.ui.adapter.BaseRenneVelLoadMoreAdapter;

public class FinanceRecordAdapter extends BaseRenneVelLoadMoreAdapter {
    public FinanceRecordAdapter(AdapterPresenter container, SparseArray itemViewTypeEntryArray) {
        super(container, itemViewTypeEntryArray);
    }

    /**
     * Returning false reports no position as a footer.
     */
    @Override
    public boolean isFooter(int position) {
        return false;
    }
}
