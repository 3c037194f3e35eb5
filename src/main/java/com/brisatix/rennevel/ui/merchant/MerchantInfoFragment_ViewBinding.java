/*
 * Binds views from an inflated layout into twenty fields of a MerchantInfoFragment and clears them
 * again. The constructor searches the source view's hierarchy for each resource id, asks for the
 * view as the field's declared class, and writes the result straight into the fragment's field.
 * The binding holds the fragment only from construction until unbind. Unbind nulls the same twenty
 * fields and the stored reference, so it succeeds once per binding and a second call throws.
 */
package com.brisatix.rennevel.ui.merchant;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.weltanix.ui.widget.SUIIcon;
import com.brisatix.rennevel.R;
import com.brisatix.rennevel.ui.pull.swipe.WRefreshLayout;

import ui.common.ViewFinder;

public class MerchantInfoFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind, which uses null here to mark that the
   * fields are already cleared.
   */
  public MerchantInfoFragment fragment;

  /**
   * Annotated to run on the UI thread because it reads the view tree; source must be the view
   * whose subtree contains every id below.
   */
  @UiThread
  public MerchantInfoFragment_ViewBinding(MerchantInfoFragment target, View source) {
    this.fragment = target;

    // Each lookup passes the requested class and a description quoting the field it fills, so the
    // quoted name, the id and the assigned field must change together.
    target.revModules = ViewFinder.findViewAsType(source, R.id.frag_merchant_info_modules, "field 'revModules'", RecyclerView.class);
    target.mRefreshLayout = ViewFinder.findViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", WRefreshLayout.class);
    target.llScanCodeTrade = ViewFinder.findViewAsType(source, R.id.ll_scan_code_trade, "field 'llScanCodeTrade'", LinearLayout.class);
    target.llBankCardTrade = ViewFinder.findViewAsType(source, R.id.ll_bank_card_trade, "field 'llBankCardTrade'", LinearLayout.class);
    target.tvRiskLimitCurrent = ViewFinder.findViewAsType(source, R.id.frag_merchant_info_risk_limit_current, "field 'tvRiskLimitCurrent'", TextView.class);
    target.mLlQuotaDeatil = ViewFinder.findViewAsType(source, R.id.ll_quota_detail, "field 'mLlQuotaDeatil'", LinearLayout.class);
    target.mTvTemporaryQuota = ViewFinder.findViewAsType(source, R.id.tv_temporary_quota, "field 'mTvTemporaryQuota'", TextView.class);
    target.mTvFixedQuota = ViewFinder.findViewAsType(source, R.id.tv_fixed_quota, "field 'mTvFixedQuota'", TextView.class);
    // The three tip icons are requested as SUIIcon; the other fields are TextView, LinearLayout,
    // RecyclerView or WRefreshLayout.
    target.totalQuotaTip = ViewFinder.findViewAsType(source, R.id.iv_total_quota_tip, "field 'totalQuotaTip'", SUIIcon.class);
    target.temporaryQuotaTip = ViewFinder.findViewAsType(source, R.id.iv_temporary_quota_tip, "field 'temporaryQuotaTip'", SUIIcon.class);
    target.mTvIncreaseQuota = ViewFinder.findViewAsType(source, R.id.tv_increase_quota, "field 'mTvIncreaseQuota'", TextView.class);
    target.llScanCodeTradeDetail = ViewFinder.findViewAsType(source, R.id.ll_scan_code_trade_detail, "field 'llScanCodeTradeDetail'", LinearLayout.class);
    target.ivScanCodeTradeDayQuotaTip = ViewFinder.findViewAsType(source, R.id.iv_scan_code_trade_day_quota_tip, "field 'ivScanCodeTradeDayQuotaTip'", SUIIcon.class);
    target.tvScanCodeTradeDayQuota = ViewFinder.findViewAsType(source, R.id.tv_scan_code_trade_day_quota, "field 'tvScanCodeTradeDayQuota'", TextView.class);
    target.scanCodeIncreaseQuota = ViewFinder.findViewAsType(source, R.id.scan_code_increase_quota, "field 'scanCodeIncreaseQuota'", TextView.class);
    target.llBankCardTradeDetail = ViewFinder.findViewAsType(source, R.id.ll_bank_card_trade_detail, "field 'llBankCardTradeDetail'", LinearLayout.class);
    target.tvBankCardDayQuotaDesc = ViewFinder.findViewAsType(source, R.id.tv_bank_card_day_quota_desc, "field 'tvBankCardDayQuotaDesc'", TextView.class);
    target.tvBankCardDayQuota = ViewFinder.findViewAsType(source, R.id.tv_bank_card_day_quota, "field 'tvBankCardDayQuota'", TextView.class);
    target.llCreditCardDayQuota = ViewFinder.findViewAsType(source, R.id.ll_credit_card_day_quota, "field 'llCreditCardDayQuota'", LinearLayout.class);
    target.tvCreditCardDayQuota = ViewFinder.findViewAsType(source, R.id.tv_credit_card_day_quota, "field 'tvCreditCardDayQuota'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    MerchantInfoFragment fragment = this.fragment;
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    // The stored reference is dropped before the fields are cleared, so the binding itself stops
    // holding the fragment while the local copy is used for the clearing below.
    this.fragment = null;

    // Clears exactly the twenty fields the constructor set, so the fragment keeps no views after
    // unbind; any field added to the constructor needs a matching line here.
    fragment.revModules = null;
    fragment.mRefreshLayout = null;
    fragment.llScanCodeTrade = null;
    fragment.llBankCardTrade = null;
    fragment.tvRiskLimitCurrent = null;
    fragment.mLlQuotaDeatil = null;
    fragment.mTvTemporaryQuota = null;
    fragment.mTvFixedQuota = null;
    fragment.totalQuotaTip = null;
    fragment.temporaryQuotaTip = null;
    fragment.mTvIncreaseQuota = null;
    fragment.llScanCodeTradeDetail = null;
    fragment.ivScanCodeTradeDayQuotaTip = null;
    fragment.tvScanCodeTradeDayQuota = null;
    fragment.scanCodeIncreaseQuota = null;
    fragment.llBankCardTradeDetail = null;
    fragment.tvBankCardDayQuotaDesc = null;
    fragment.tvBankCardDayQuota = null;
    fragment.llCreditCardDayQuota = null;
    fragment.tvCreditCardDayQuota = null;
  }
}
