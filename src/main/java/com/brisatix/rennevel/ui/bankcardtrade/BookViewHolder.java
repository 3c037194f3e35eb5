/*
 * Row holder for one transaction. It caches the placeholder and content containers when created.
 * On each bind it shows exactly one of them and hands real records to AccountBookItemBinder.
 */
package com.brisatix.rennevel.ui.bankcardtrade;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brisatix.rennevel.R;
import com.brisatix.rennevel.service.model.accountbook.AccountBookRecords;

import binder.AccountBookItemBinder;

public class BookViewHolder extends RecyclerView.ViewHolder {
    public final View noBookView;
    public final View contentView;
    public BookViewHolder(@NonNull View itemView) {
        super(itemView);
        noBookView = itemView.findViewById(R.id.main_home_other_no_book);
        contentView = itemView.findViewById(R.id.inc_content);
    }

    public void onSingleResponse(final AccountBookRecords.Order.Transaction data) {
        // A null record leaves the row's previous visibility and content unchanged.
        if (data == null) {
            return;
        }
        // view type -2 marks a placeholder row without book data
        if (data.getViewType() == -2) {
            noBookView.setVisibility(View.VISIBLE);
            contentView.setVisibility(View.GONE);
        } else {
            noBookView.setVisibility(View.GONE);
            contentView.setVisibility(View.VISIBLE);
            // A new binder is created on every bind, over the same content view.
            new AccountBookItemBinder(contentView).bind(data);
        }
    }
}
