/*
 * Connects BankPromoViewHolder's public view fields to views found in an item layout, and later
 * releases them; unbind may run only once per binding.
 */
package com.brisatix.rennevel.ui.finance.card.manage;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.brisatix.rennevel.R;

import ui.common.ViewFinder;

public class BankPromoViewHolder_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses it to tell a first call from a repeat.
     */
    public BankPromoViewHolder viewHolder;

    @UiThread
    public BankPromoViewHolder_ViewBinding(BankPromoViewHolder target, View source) {
        this.viewHolder = target;
        // The field-name string only labels the lookup; the class argument is the type expected
        // for that id.
        target.rlBankPromo = ViewFinder.findViewAsType(source, R.id.rl_bank_promo, "field 'rlBankPromo'", RelativeLayout.class);
        target.ivBankPromoImg = ViewFinder.findViewAsType(source, R.id.bank_promo_img, "field 'ivBankPromoImg'", ImageView.class);
        target.tvBankPromoName = ViewFinder.findViewAsType(source, R.id.bank_promo_name, "field 'tvBankPromoName'", TextView.class);
        target.tvBankPromoDesc = ViewFinder.findViewAsType(source, R.id.bank_promo_desc, "field 'tvBankPromoDesc'", TextView.class);
        target.tvBankPromoBtn = ViewFinder.findViewAsType(source, R.id.bank_promo_link, "field 'tvBankPromoBtn'", TextView.class);
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        BankPromoViewHolder target = this.viewHolder;
        if (target != null) {
            // Dropping the holder reference first makes a second unbind reach the exception below.
            this.viewHolder = null;
            target.rlBankPromo = null;
            target.ivBankPromoImg = null;
            target.tvBankPromoName = null;
            target.tvBankPromoDesc = null;
            target.tvBankPromoBtn = null;
            return;
        }
        // Reached when viewHolder is already null, that is, after an earlier unbind.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
