/*
 * Connects a body row's views to its BodyViewHolder. The constructor finds the header TextView and
 * the pay-way RecyclerView in the source view by id, checks each against its expected type, and
 * stores them on the holder. unbind must follow construction and run only once, because it
 * releases the holder and nulls both fields.
 */
package com.brisatix.rennevel.ui.bankcardtrade.filter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.brisatix.rennevel.R;

import ui.common.ViewFinder;

public class BankCardTradeFilterMainItemAdapter$BodyViewHolder_ViewBinding implements Unbinder {
    public BankCardTradeFilterMainItemAdapter.BodyViewHolder target;

    @UiThread
    public BankCardTradeFilterMainItemAdapter$BodyViewHolder_ViewBinding(BankCardTradeFilterMainItemAdapter.BodyViewHolder target, View source) {
        this.target = target;

        target.header = ViewFinder.findViewAsType(source, R.id.account_book_filter_payway_text, "field 'header'", TextView.class);
        target.revPayWay = ViewFinder.findViewAsType(source, R.id.account_adapter_filter_payway_item, "field 'revPayWay'", RecyclerView.class);

    }

    @CallSuper
    @Override
    public void unbind() {
        BankCardTradeFilterMainItemAdapter.BodyViewHolder target = this.target;
        // target doubles as the bound flag, so a second unbind throws here instead of clearing an
        // already cleared holder.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.header = null;
        target.revPayWay = null;

    }
}
