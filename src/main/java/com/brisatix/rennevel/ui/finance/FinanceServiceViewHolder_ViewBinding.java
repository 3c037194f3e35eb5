/*
 * Assigns the holder's image and text fields from its item view and clears both on unbind,
 * throwing IllegalStateException if unbind runs twice.
 */
package com.brisatix.rennevel.ui.finance;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.brisatix.rennevel.R;

import ui.common.ViewFinder;

public class FinanceServiceViewHolder_ViewBinding implements Unbinder {

    public FinanceServiceViewHolder target;

    @UiThread
    public FinanceServiceViewHolder_ViewBinding(FinanceServiceViewHolder target, View source) {
        this.target = target;

        target.ivItem = ViewFinder.findRequiredViewAsType(source, R.id.finance_service_item_image, "field 'ivItem'", ImageView.class);
        target.tvItem = ViewFinder.findRequiredViewAsType(source, R.id.finance_service_item_text, "field 'tvItem'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FinanceServiceViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target reference is cleared before the fields, so a later unbind fails at the check
        // above instead of clearing again.
        this.target = null;

        target.ivItem = null;
        target.tvItem = null;
    }
}
