/*
 * Binds Content.Record promotion items through the base adapter, adding no behaviour of its own.
 */
package com.brisatix.rennevel.ui.finance.card.manage;

import presenter.AdapterPresenter;

import android.util.SparseArray;

import com.brisatix.rennevel.service.model.Content;
import com.brisatix.rennevel.ui.adapter.BaseRenneVelAdapter;

import app.recycler.ViewTypeItem;

public class BankPromoAdapter extends BaseRenneVelAdapter<Content.Record> {

    /**
     * Passes the presenter and view-type table unchanged to the base.
     */
    public BankPromoAdapter(AdapterPresenter<Content.Record> container, SparseArray<ViewTypeItem> itemViewTypeEntryArray) {
        super(container, itemViewTypeEntryArray);
    }
}
