/*
 * Fills the fragment's seven view fields from a view tree and clears them again on unbind. Each
 * lookup is required, and its quoted field name labels the lookup.
 */
package com.brisatix.rennevel.ui.finance.card.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.brisatix.rennevel.R;

import ui.common.ViewFinder;

public class BankcardSettingFragment_ViewBinding implements Unbinder {
    private BankcardSettingFragment target;

    @UiThread
    public BankcardSettingFragment_ViewBinding(BankcardSettingFragment target, View source) {
        this.target = target;

        // Six fields are looked up and cast to the ImageView or TextView type of their field; the
        // detail container is looked up as a plain View.
        target.ivBackground = ViewFinder.findRequiredViewAsType(source, R.id.iv_background, "field 'ivBackground'", ImageView.class);
        target.bankcardManageImg = ViewFinder.findRequiredViewAsType(source, R.id.bankcard_manage_img, "field 'bankcardManageImg'", ImageView.class);
        target.bankcardManageName = ViewFinder.findRequiredViewAsType(source, R.id.bankcard_manage_name, "field 'bankcardManageName'", TextView.class);
        target.bankcardManageType = ViewFinder.findRequiredViewAsType(source, R.id.bankcard_manage_type, "field 'bankcardManageType'", TextView.class);
        target.bankcardSettingSet = ViewFinder.findRequiredViewAsType(source, R.id.bankcard_setting_set, "field 'bankcardSettingSet'", TextView.class);
        target.bankcardSettingUnbind = ViewFinder.findRequiredViewAsType(source, R.id.bankcard_setting_unbind, "field 'bankcardSettingUnbind'", TextView.class);
        target.rlContainerBankDetail = ViewFinder.findRequiredView(source, R.id.ll_container_bank_detail, "field 'rlContainerBankDetail'");
    }

    @CallSuper
    @Override
    public void unbind() {
        BankcardSettingFragment target = this.target;
        // A second unbind throws, because the first one has already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields are nulled, so the binding no longer holds the
        // fragment and the fragment no longer holds its views.
        this.target = null;

        target.ivBackground = null;
        target.bankcardManageImg = null;
        target.bankcardManageName = null;
        target.bankcardManageType = null;
        target.bankcardSettingSet = null;
        target.bankcardSettingUnbind = null;
        target.rlContainerBankDetail = null;

    }
}
