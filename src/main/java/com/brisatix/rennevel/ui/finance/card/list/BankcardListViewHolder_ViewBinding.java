/*
 * Binds the row holder's seven view fields from the item view by id, passing each field's name to
 * the lookup, and sets them all back to null on unbind.
 */
package com.brisatix.rennevel.ui.finance.card.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.brisatix.rennevel.R;
import com.brisatix.rennevel.widget.WBankStatusView;

import ui.common.ViewFinder;

public class BankcardListViewHolder_ViewBinding implements Unbinder {
    /**
     * Non-null while bound. unbind clears it first, so a repeated call is detected.
     */
    public BankcardListViewHolder target;

    @UiThread
    public BankcardListViewHolder_ViewBinding(BankcardListViewHolder target, View source) {
        this.target = target;

        // ivBackground is looked up by id like the rest; the holder loads the card background
        // image into it.
        target.ivBackground = ViewFinder.findRequiredViewAsType(source, R.id.iv_background, "field 'ivBackground'", ImageView.class);
        target.ivBankcardManageImg = ViewFinder.findRequiredViewAsType(source, R.id.bankcard_manage_img, "field 'ivBankcardManageImg'", ImageView.class);
        target.tvBankcardManageName = ViewFinder.findRequiredViewAsType(source, R.id.bankcard_manage_name, "field 'tvBankcardManageName'", TextView.class);
        target.tvBankcardManageType = ViewFinder.findRequiredViewAsType(source, R.id.bankcard_manage_type, "field 'tvBankcardManageType'", TextView.class);
        target.tvBankcardManageNum = ViewFinder.findRequiredViewAsType(source, R.id.bankcard_manage_num, "field 'tvBankcardManageNum'", TextView.class);
        target.tvBankcardManageVerifySign = ViewFinder.findRequiredViewAsType(source, R.id.bankcard_manage_verify_sign, "field 'tvBankcardManageVerifySign'", WBankStatusView.class);
        target.tvPromoBanner = ViewFinder.findRequiredViewAsType(source, R.id.tv_promo_banner, "field 'tvPromoBanner'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BankcardListViewHolder target = this.target;
        // Calling unbind twice throws IllegalStateException, because target is already null by
        // then.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the holder's view fields are null, so binding a record to it would throw
        // until it is bound again.
        target.ivBackground = null;
        target.ivBankcardManageImg = null;
        target.tvBankcardManageName = null;
        target.tvBankcardManageType = null;
        target.tvBankcardManageNum = null;
        target.tvBankcardManageVerifySign = null;
        target.tvPromoBanner = null;
    }
}
