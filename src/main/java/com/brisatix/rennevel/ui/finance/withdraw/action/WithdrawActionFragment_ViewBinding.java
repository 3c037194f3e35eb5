/*
 * Binds the views of WithdrawActionFragment's layout to its fields and releases them again. The
 * constructor looks up each view by id under the given root and writes it straight into a field of
 * the fragment, so those fields must be reachable from this class and every id must exist in the
 * inflated layout. unbind reverses this by nulling every field the constructor set, and it can run
 * only once per binding.
 */
package com.brisatix.rennevel.ui.finance.withdraw.action;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.weltanix.ui.widget.keyboard.SUIKeyboardView;
import com.brisatix.rennevel.R;
import com.brisatix.rennevel.widget.marquee.MarqueeView;
import com.brisatix.ui.widget.WLinearLayout;
import com.brisatix.ui.widget.WTTView;

import ui.common.ViewFinder;

/**
 * Serves as the Unbinder whose unbind clears exactly what the constructor bound.
 */
public class WithdrawActionFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which sets it to null to mark the binding as
     * cleared.
     */
    public WithdrawActionFragment target;

    /**
     * Must run on the UI thread after source has been inflated with the fragment's layout, since
     * every lookup here is a required one.
     */
    @UiThread
    public WithdrawActionFragment_ViewBinding(WithdrawActionFragment target, View source) {
        this.target = target;

        // Each typed lookup passes the id, a description naming the target field, and the class
        // that field expects.
        target.wttBankcard = ViewFinder.findRequiredViewAsType(source, R.id.frag_withdraw_action_bank_card_entry, "field 'wttBankcard'", WTTView.class);
        target.etBalance = ViewFinder.findRequiredViewAsType(source, R.id.frag_withdraw_action_input, "field 'etBalance'", EditText.class);
        target.tvAllWithdraw = ViewFinder.findRequiredViewAsType(source, R.id.frag_withdraw_action_all, "field 'tvAllWithdraw'", TextView.class);
        target.llMode = ViewFinder.findRequiredViewAsType(source, R.id.widget_withdraw_action_mode, "field 'llMode'", LinearLayout.class);
        target.layoutModes = ViewFinder.findRequiredViewAsType(source, R.id.frag_withdraw_action_modes, "field 'layoutModes'", WLinearLayout.class);
        target.btnSubmit = ViewFinder.findRequiredViewAsType(source, R.id.frag_withdraw_action_submit, "field 'btnSubmit'", Button.class);
        target.tvAppPlaceHolder = ViewFinder.findRequiredViewAsType(source, R.id.frag_withdraw_action_withdraw_app_place_holder_text, "field 'tvAppPlaceHolder'", TextView.class);
        target.imgIcon = ViewFinder.findRequiredViewAsType(source, R.id.frag_withdraw_action_withdraw_app_place_holder_icon, "field 'imgIcon'", ImageView.class);
        target.layoutAppPlaceHolder = ViewFinder.findRequiredViewAsType(source, R.id.frag_withdraw_action_withdraw_app_place_holder_layout, "field 'layoutAppPlaceHolder'", LinearLayout.class);
        target.tvD1Desc = ViewFinder.findRequiredViewAsType(source, R.id.frag_withdraw_action_d1_desc, "field 'tvD1Desc'", TextView.class);
        // The tips layout and, below, d0TipLayout are bound only as ViewGroup, so the fragment
        // treats them as plain containers whatever concrete layout sits at those ids.
        target.layoutStoreInfoTips= ViewFinder.findRequiredViewAsType(source, R.id.inc_input_store_info_tips_layout, "field 'layoutStoreInfoTips'",ViewGroup.class);
        target.verifyStatus = ViewFinder.findRequiredViewAsType(source, R.id.frag_withdraw_action_verify_status, "field 'verifyStatus'", TextView.class);
        target.d0TipLayout = ViewFinder.findRequiredViewAsType(source, R.id.widget_withdraw_mode_tip_layout, "field 'd0TipLayout'", ViewGroup.class);
        target.tvWithdrawFinalFee = ViewFinder.findRequiredViewAsType(source, R.id.widget_withdraw_mode_final_fee, "field 'tvWithdrawFinalFee'", TextView.class);
        target.tvWithdrawOriginFee = ViewFinder.findRequiredViewAsType(source, R.id.widget_withdraw_mode_origin_fee, "field 'tvWithdrawOriginFee'", TextView.class);
        target.tvWithdrawTip = ViewFinder.findRequiredViewAsType(source, R.id.widget_withdraw_mode_tip, "field 'tvWithdrawTip'", TextView.class);
        target.ivWithdrawCoupon = ViewFinder.findRequiredViewAsType(source, R.id.widget_withdraw_mode_coupon, "field 'ivWithdrawCoupon'", ImageView.class);
        target.ivAd = ViewFinder.findRequiredViewAsType(source, R.id.iv_ad, "field 'ivAd'", ImageView.class);
        target.ivNotice = ViewFinder.findRequiredViewAsType(source, R.id.inc_notice_trumpet, "field 'ivNotice'", ImageView.class);
        target.ivFinanceTip = ViewFinder.findRequiredViewAsType(source, R.id.frag_withdraw_action_finance_tip, "field 'ivFinanceTip'", ImageView.class);
        target.tvNotice = ViewFinder.findRequiredViewAsType(source, R.id.inc_notice_text, "field 'tvNotice'", TextView.class);
        // withdrawActionNotice, financeView and, below, llWithdrawUnable use the untyped lookup
        // and are held as plain views.
        target.withdrawActionNotice = ViewFinder.findRequiredView(source, R.id.inc_withdraw_action_notice, "field 'withdrawActionNotice'");
        target.rbFinance = ViewFinder.findRequiredViewAsType(source, R.id.frag_withdraw_action_finance, "field 'rbFinance'", RadioButton.class);
        target.financeView = ViewFinder.findRequiredView(source, R.id.withdraw_finance_layout, "field 'financeView'");
        target.marqueeView = ViewFinder.findRequiredViewAsType(source, R.id.marquee, "field 'marqueeView'", MarqueeView.class);
        target.tvFrozen = ViewFinder.findRequiredViewAsType(source, R.id.frag_withdraw_action_frozen, "field 'tvFrozen'", TextView.class);
        target.llWithdrawUnable = ViewFinder.findRequiredView(source, R.id.ll_withdraw_unable, "field 'llWithdrawUnable'");
        target.tvMerchantAcquirer = ViewFinder.findRequiredViewAsType(source, R.id.tv_merchant_acquirer, "field 'tvMerchantAcquirer'", TextView.class);
        // Any new view field on the fragment needs a lookup here and a matching null in unbind;
        // the two lists now hold the same 29 fields in the same order.
        target.suiKeyboardView = ViewFinder.findRequiredViewAsType(source, R.id.keyboard_view, "field 'suiKeyboardView'", SUIKeyboardView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WithdrawActionFragment target = this.target;
        // A second unbind on the same binding throws here instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Cleared first, so any later unbind call fails the check above.
        this.target = null;

        // Nulling each field drops the fragment's references to the views so they can be collected
        // once the view hierarchy is gone; the fragment must not use these fields after unbind.
        target.wttBankcard = null;
        target.etBalance = null;
        target.tvAllWithdraw = null;
        target.llMode = null;
        target.layoutModes = null;
        target.btnSubmit = null;
        target.tvAppPlaceHolder = null;
        target.imgIcon = null;
        target.layoutAppPlaceHolder = null;
        target.tvD1Desc = null;
        target.layoutStoreInfoTips=null;
        target.verifyStatus = null;
        target.d0TipLayout = null;
        target.tvWithdrawFinalFee = null;
        target.tvWithdrawOriginFee = null;
        target.tvWithdrawTip = null;
        target.ivWithdrawCoupon = null;
        target.ivAd = null;
        target.ivNotice = null;
        target.ivFinanceTip = null;
        target.tvNotice = null;
        target.withdrawActionNotice = null;
        target.rbFinance = null;
        target.financeView = null;
        target.marqueeView = null;
        target.tvFrozen = null;
        target.llWithdrawUnable = null;
        target.tvMerchantAcquirer = null;
        target.suiKeyboardView = null;
    }

}
