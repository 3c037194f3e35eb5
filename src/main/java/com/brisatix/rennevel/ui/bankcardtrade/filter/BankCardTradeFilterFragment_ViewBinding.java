/*
 * Finds the fragment's RecyclerView and its reset and confirm buttons in the source view by id and
 * puts them in the target's fields; unbind sets those fields to null again.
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

public class BankCardTradeFilterFragment_ViewBinding implements Unbinder {

    public BankCardTradeFilterFragment target;

    @UiThread
    public BankCardTradeFilterFragment_ViewBinding(BankCardTradeFilterFragment target, View source) {
        this.target = target;
        // findRequiredViewAsType is called with a field description and a class, and its result is
        // assigned without a cast.
        target.rv = ViewFinder.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        target.tvReset = ViewFinder.findRequiredViewAsType(source, R.id.tv_reset, "field 'tvReset'", TextView.class);
        target.tvConfirm = ViewFinder.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        BankCardTradeFilterFragment target = this.target;
        // target is set to null on the first unbind, so a second call throws
        // IllegalStateException.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.rv = null;
        target.tvReset = null;
        target.tvConfirm = null;
    }

}
