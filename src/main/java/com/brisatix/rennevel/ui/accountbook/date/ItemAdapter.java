/*
 * Plain list adapter for the transactions of one account-book order; it adds nothing to its base
 * and only passes the presenter and the view-type table through.
 */
package com.brisatix.rennevel.ui.accountbook.date;

import presenter.AdapterPresenter;

import android.util.SparseArray;

import com.brisatix.rennevel.service.model.accountbook.AccountBookRecords;
import com.brisatix.rennevel.ui.adapter.BaseRenneVelAdapter;

import app.recycler.ViewTypeItem;

public class ItemAdapter extends BaseRenneVelAdapter<AccountBookRecords.Order.Transaction> {
    public ItemAdapter(AdapterPresenter<AccountBookRecords.Order.Transaction> container,
                        SparseArray<ViewTypeItem> itemViewTypeEntryArray) {
        super(container, itemViewTypeEntryArray);
    }
}
