/*
 * Passes its presenter and view-type table unchanged to the base load-more adapter.
 */
package com.brisatix.rennevel.ui.finance.card.manage;

import presenter.AdapterPresenter;

import android.util.SparseArray;

import com.brisatix.rennevel.ui.adapter.BaseRenneVelLoadMoreAdapter;

/**
 * 银行卡管理Adapter
 */
public class BankcardManageAdapter extends BaseRenneVelLoadMoreAdapter {

    public BankcardManageAdapter(AdapterPresenter container, SparseArray itemViewTypeEntryArray) {
        super(container, itemViewTypeEntryArray);
    }

    /**
     * Answers false for every position, so no row here is treated as a footer.
     */
    @Override
    public boolean isFooter(int position) {
        return false;
    }
}
