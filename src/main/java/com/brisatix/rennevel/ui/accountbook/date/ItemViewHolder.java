/*
 * Row holder that shows one order transaction, or hides the row when the transaction is null.
 */
package com.brisatix.rennevel.ui.accountbook.date;

import android.view.View;

import com.brisatix.arch.adapter.rv.BrisatixRecyclerViewAdapter;
import com.brisatix.rennevel.service.model.accountbook.AccountBookRecords;
import com.brisatix.rennevel.ui.adapter.BaseRenneVelViewHolder;

import binder.AccountBookItemBinder;

public class ItemViewHolder extends BaseRenneVelViewHolder<AccountBookRecords.Order.Transaction> {

    public ItemViewHolder(View itemView, BrisatixRecyclerViewAdapter adapter) {
        super(itemView, adapter);
    }

    @Override
    public void onSingleResponse(final AccountBookRecords.Order.Transaction transaction) {
        // GONE rather than INVISIBLE, so a null entry takes up no space in the list.
        if (transaction == null) {
            itemView.setVisibility(View.GONE);
        } else {
            // Visibility is set back explicitly because a recycled row may still be GONE from an
            // earlier null entry.
            itemView.setVisibility(View.VISIBLE);
            new AccountBookItemBinder(itemView).bind(transaction);
        }
    }
}
