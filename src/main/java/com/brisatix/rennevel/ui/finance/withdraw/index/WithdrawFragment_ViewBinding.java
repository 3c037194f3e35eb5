/*
 * Wires the views of a WithdrawFragment layout into the fragment's fields and later releases them.
 * The constructor looks up each view by resource id inside the given root view and stores it on
 * the target. It also keeps the target so that unbind can null the same nineteen fields and detach
 * itself. unbind must come after the constructor and can run only once.
 */
package com.brisatix.rennevel.ui.finance.withdraw.index;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.weltanix.ui.widget.SUIIcon;
import com.brisatix.rennevel.R;
import com.brisatix.rennevel.widget.ad.AdPager;
import com.brisatix.ui.widget.WTTView;

import ui.common.ViewFinder;

/**
 * Implements butterknife's Unbinder, so a caller holding only the Unbinder can release the
 * fragment's view references without knowing the concrete type.
 */
public class WithdrawFragment_ViewBinding implements Unbinder {
    /**
     * The target is held until unbind; a null value marks this binding as already released.
     */
    public WithdrawFragment fragment;

    /**
     * Every lookup searches inside source, so source must be the inflated root that contains all
     * these ids. Each call passes the field's name along with the id and the expected class.
     */
    @UiThread
    public WithdrawFragment_ViewBinding(WithdrawFragment target, View source) {
        this.fragment = target;

        target.llTitleTips = ViewFinder.findRequiredViewAsType(source, R.id.ll_title_tips, "field 'llTitleTips'", LinearLayout.class);
        target.tvBalance = ViewFinder.findRequiredViewAsType(source, R.id.frag_withdraw_index_amount, "field 'tvBalance'", TextView.class);
        target.recordEntry = ViewFinder.findRequiredViewAsType(source, R.id.frag_withdraw_index_record_entry, "field 'recordEntry'", WTTView.class);
        target.actionEntry = ViewFinder.findRequiredViewAsType(source, R.id.frag_withdraw_index_action_entry, "field 'actionEntry'", WTTView.class);
        target.historyEntry = ViewFinder.findRequiredViewAsType(source, R.id.frag_withdraw_index_history_entry, "field 'historyEntry'", WTTView.class);
        target.tvShortcutText = ViewFinder.findRequiredViewAsType(source, R.id.frag_withdraw_shortcut_text, "field 'tvShortcutText'", TextView.class);
        target.llWithDrawShortcutText = ViewFinder.findRequiredViewAsType(source, R.id.ll_withdraw_shortcut_text, "field 'llWithDrawShortcutText'", LinearLayout.class);
        target.llFrozen = ViewFinder.findRequiredViewAsType(source, R.id.frag_withdraw_ll_frozen, "field 'llFrozen'", LinearLayout.class);
        target.icWarn = ViewFinder.findRequiredViewAsType(source, R.id.frag_withdraw_ic_warn, "field 'icWarn'", ImageView.class);
        target.tvFrozenAmount = ViewFinder.findRequiredViewAsType(source, R.id.frag_withdraw_frozen_amount, "field 'tvFrozenAmount'", TextView.class);
        target.icMore = ViewFinder.findRequiredViewAsType(source, R.id.frag_withdraw_ic_more, "field 'icMore'", ImageView.class);
        // This lookup uses the plain findRequiredView rather than the typed variant, so no
        // specific view class is requested for llWithdrawUnable.
        target.llWithdrawUnable = ViewFinder.findRequiredView(source, R.id.ll_withdraw_unable, "field 'llWithdrawUnable'");
        target.mWttvWithdrawBankcard = ViewFinder.findRequiredViewAsType(source, R.id.wttv_withdraw_bankcard, "field 'mWttvWithdrawBankcard'", WTTView.class);
        target.mTvContentView = ViewFinder.findRequiredViewAsType(source, R.id.tv_content_view, "field 'mTvContentView'", TextView.class);
        target.icPlaceHolder = ViewFinder.findRequiredViewAsType(source, R.id.iv_place_holder, "field 'icPlaceHolder'", ImageView.class);
        target.ivAmountVisible = ViewFinder.findRequiredViewAsType(source, R.id.iv_amount_visible, "field 'ivAmountVisible'", SUIIcon.class);

        // These three views belong to the bank promo area: the container, the AdPager that pages
        // through the ads, and the group that holds the page indicator points.
        target.rlBankPromo = ViewFinder.findRequiredViewAsType(source, R.id.rl_bank_promo, "field 'rlBankPromo'", RelativeLayout.class);
        target.viewPager = ViewFinder.findRequiredViewAsType(source, R.id.ad_pager_bank_promo, "field 'viewPager'", AdPager.class);
        target.pointGroup = ViewFinder.findRequiredViewAsType(source, R.id.ll_ad_point_group, "field 'pointGroup'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        // The target is copied to a local first, so it can still be cleared field by field after
        // this binding's own reference is dropped.
        WithdrawFragment target = this.fragment;
        // A second unbind call finds fragment null and throws, so each binding can be released
        // only once.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        // The reference is dropped before the views are cleared. After this point the binding no
        // longer points at the fragment, and the fragment no longer points at any bound view.
        this.fragment = null;
        target.llTitleTips = null;
        target.tvBalance = null;
        target.recordEntry = null;
        target.actionEntry = null;
        target.historyEntry = null;
        target.tvShortcutText = null;
        target.llWithDrawShortcutText = null;
        target.llFrozen = null;
        target.icWarn = null;
        target.tvFrozenAmount = null;
        target.icMore = null;
        target.llWithdrawUnable = null;
        target.mWttvWithdrawBankcard = null;
        target.mTvContentView = null;
        target.icPlaceHolder = null;
        target.ivAmountVisible = null;

        target.rlBankPromo = null;
        target.viewPager = null;
        target.pointGroup = null;
    }
}
