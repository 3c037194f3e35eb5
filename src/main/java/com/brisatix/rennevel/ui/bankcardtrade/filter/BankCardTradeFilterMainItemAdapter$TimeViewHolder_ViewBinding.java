/*
 * Connects a time row's two SUIFormsItem views, start and end, to its TimeViewHolder by id when
 * constructed. A later unbind drops the holder and nulls both fields, so the holder keeps these
 * references until then.
 */
package com.brisatix.rennevel.ui.bankcardtrade.filter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.weltanix.ui.widget.forms.SUIFormsItem;
import com.brisatix.rennevel.R;

import ui.common.ViewFinder;

public class BankCardTradeFilterMainItemAdapter$TimeViewHolder_ViewBinding implements Unbinder {
    public BankCardTradeFilterMainItemAdapter.TimeViewHolder target;

    @UiThread
    public BankCardTradeFilterMainItemAdapter$TimeViewHolder_ViewBinding(BankCardTradeFilterMainItemAdapter.TimeViewHolder target, View source) {
        this.target = target;

        target.wttTimeStart = ViewFinder.findViewAsType(source, R.id.account_book_filter_time_item_start, "field 'wttTimeStart'", SUIFormsItem.class);
        target.wttTimeEnd = ViewFinder.findViewAsType(source, R.id.account_book_filter_time_item_end, "field 'wttTimeEnd'", SUIFormsItem.class);

    }

    @CallSuper
    @Override
    public void unbind() {
        BankCardTradeFilterMainItemAdapter.TimeViewHolder target = this.target;
        // A null target means unbind already ran; failing here keeps unbind calls paired one to
        // one with bindings.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.wttTimeStart = null;
        target.wttTimeEnd = null;
    }
}
