/*
 * Load-more list adapter for bank cards that passes the paging presenter and the view-type table
 * to its base and reports no position as a footer.
 */
package com.brisatix.rennevel.ui.finance.card.list;

import presenter.AdapterPresenter;

import android.util.SparseArray;

import com.brisatix.rennevel.ui.adapter.BaseRenneVelLoadMoreAdapter;

public class BankcardListAdapter extends BaseRenneVelLoadMoreAdapter {

    public BankcardListAdapter(AdapterPresenter container, SparseArray itemViewTypeEntryArray) {
        super(container, itemViewTypeEntryArray);
    }

    @Override
    public boolean isFooter(int position) {
        return false;
    }
}
