/*
 * Gives typed access to the views of the merchant_info_fragment layout, whose root is a
 * WRefreshLayout. inflate builds the tree and passes its root to bind, the only place a binding is
 * created. bind runs 23 descendant lookups in a fixed order, stops at the first that finds nothing
 * and reports that id in the exception. The root is exposed both through getRoot and as the public
 * refreshLayout field, and all references are set once by the private constructor.
 */
package com.brisatix.rennevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltanix.ui.widget.SUIIcon;
import com.brisatix.rennevel.R;
import com.brisatix.rennevel.ui.pull.swipe.WRefreshLayout;

public final class MerchantInfoFragmentBinding implements ViewBinding {
  /**
   * Same object as refreshLayout; getRoot returns it under the covariant WRefreshLayout type so
   * callers need no cast.
   */
  @NonNull
  private final WRefreshLayout rootView;

  @NonNull
  public final RecyclerView fragMerchantInfoModules;

  @NonNull
  public final TextView fragMerchantInfoRiskLimitCurrent;

  @NonNull
  public final SUIIcon ivArrowRightBankCard;

  @NonNull
  public final SUIIcon ivArrowRightScanCode;

  @NonNull
  public final SUIIcon ivScanCodeTradeDayQuotaTip;

  @NonNull
  public final SUIIcon ivTemporaryQuotaTip;

  @NonNull
  public final SUIIcon ivTotalQuotaTip;

  @NonNull
  public final LinearLayout llBankCardTrade;

  @NonNull
  public final LinearLayout llBankCardTradeDetail;

  @NonNull
  public final LinearLayout llCreditCardDayQuota;

  @NonNull
  public final LinearLayout llQuotaDetail;

  @NonNull
  public final LinearLayout llScanCodeTrade;

  @NonNull
  public final LinearLayout llScanCodeTradeDayQuotaDesc;

  @NonNull
  public final LinearLayout llScanCodeTradeDetail;

  /**
   * Unlike the other public fields, this one is not found by id, so renaming or removing an id in
   * the layout never affects it; only changing the root's class does.
   */
  @NonNull
  public final WRefreshLayout refreshLayout;

  @NonNull
  public final TextView scanCodeIncreaseQuota;

  @NonNull
  public final TextView tvBankCardDayQuota;

  @NonNull
  public final TextView tvBankCardDayQuotaDesc;

  @NonNull
  public final TextView tvCreditCardDayQuota;

  @NonNull
  public final TextView tvFixedQuota;

  @NonNull
  public final TextView tvIncreaseQuota;

  @NonNull
  public final TextView tvScanCodeTradeDayQuota;

  @NonNull
  public final TextView tvScanCodeTradeDayQuotaDesc;

  @NonNull
  public final TextView tvTemporaryQuota;

  /**
   * Several parameters share a type (ten TextViews, seven LinearLayouts, five SUIIcons), so
   * arguments in the wrong order would still compile and attach views to the wrong fields; the
   * call at the end of bind has to follow this exact order.
   */
  private MerchantInfoFragmentBinding(@NonNull WRefreshLayout rootView,
      @NonNull RecyclerView fragMerchantInfoModules,
      @NonNull TextView fragMerchantInfoRiskLimitCurrent, @NonNull SUIIcon ivArrowRightBankCard,
      @NonNull SUIIcon ivArrowRightScanCode, @NonNull SUIIcon ivScanCodeTradeDayQuotaTip,
      @NonNull SUIIcon ivTemporaryQuotaTip, @NonNull SUIIcon ivTotalQuotaTip,
      @NonNull LinearLayout llBankCardTrade, @NonNull LinearLayout llBankCardTradeDetail,
      @NonNull LinearLayout llCreditCardDayQuota, @NonNull LinearLayout llQuotaDetail,
      @NonNull LinearLayout llScanCodeTrade, @NonNull LinearLayout llScanCodeTradeDayQuotaDesc,
      @NonNull LinearLayout llScanCodeTradeDetail, @NonNull WRefreshLayout refreshLayout,
      @NonNull TextView scanCodeIncreaseQuota, @NonNull TextView tvBankCardDayQuota,
      @NonNull TextView tvBankCardDayQuotaDesc, @NonNull TextView tvCreditCardDayQuota,
      @NonNull TextView tvFixedQuota, @NonNull TextView tvIncreaseQuota,
      @NonNull TextView tvScanCodeTradeDayQuota, @NonNull TextView tvScanCodeTradeDayQuotaDesc,
      @NonNull TextView tvTemporaryQuota) {
    this.rootView = rootView;
    this.fragMerchantInfoModules = fragMerchantInfoModules;
    this.fragMerchantInfoRiskLimitCurrent = fragMerchantInfoRiskLimitCurrent;
    this.ivArrowRightBankCard = ivArrowRightBankCard;
    this.ivArrowRightScanCode = ivArrowRightScanCode;
    this.ivScanCodeTradeDayQuotaTip = ivScanCodeTradeDayQuotaTip;
    this.ivTemporaryQuotaTip = ivTemporaryQuotaTip;
    this.ivTotalQuotaTip = ivTotalQuotaTip;
    this.llBankCardTrade = llBankCardTrade;
    this.llBankCardTradeDetail = llBankCardTradeDetail;
    this.llCreditCardDayQuota = llCreditCardDayQuota;
    this.llQuotaDetail = llQuotaDetail;
    this.llScanCodeTrade = llScanCodeTrade;
    this.llScanCodeTradeDayQuotaDesc = llScanCodeTradeDayQuotaDesc;
    this.llScanCodeTradeDetail = llScanCodeTradeDetail;
    this.refreshLayout = refreshLayout;
    this.scanCodeIncreaseQuota = scanCodeIncreaseQuota;
    this.tvBankCardDayQuota = tvBankCardDayQuota;
    this.tvBankCardDayQuotaDesc = tvBankCardDayQuotaDesc;
    this.tvCreditCardDayQuota = tvCreditCardDayQuota;
    this.tvFixedQuota = tvFixedQuota;
    this.tvIncreaseQuota = tvIncreaseQuota;
    this.tvScanCodeTradeDayQuota = tvScanCodeTradeDayQuota;
    this.tvScanCodeTradeDayQuotaDesc = tvScanCodeTradeDayQuotaDesc;
    this.tvTemporaryQuota = tvTemporaryQuota;
  }

  @Override
  @NonNull
  public WRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MerchantInfoFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a root with no parent; since no container was given, its root-level layout
    // attributes are not turned into layout params until something adds it with params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MerchantInfoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflater so the call returns the inflated WRefreshLayout, not
    // the parent; the parent, when given, still shapes the layout params, and addView performs the
    // attach on request.
    View root = inflater.inflate(R.layout.merchant_info_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Takes any view whose tree matches this layout, such as one inflated elsewhere; rootView must
   * itself be the WRefreshLayout, since the lookups search only its descendants and the root is
   * cast.
   */
  @NonNull
  public static MerchantInfoFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each failed check breaks out of this block to the throw after it, so the return inside runs
    // only when all 23 lookups found a view.
    missingId: {
      id = R.id.frag_merchant_info_modules;
      // findChildViewById is generic, so the cast to the declared type happens at this assignment:
      // a view that has this id but a different class raises ClassCastException here, not the
      // missing-view error.
      RecyclerView fragMerchantInfoModules = ViewBindings.findChildViewById(rootView, id);
      if (fragMerchantInfoModules == null) {
        break missingId;
      }

      id = R.id.frag_merchant_info_risk_limit_current;
      TextView fragMerchantInfoRiskLimitCurrent = ViewBindings.findChildViewById(rootView, id);
      if (fragMerchantInfoRiskLimitCurrent == null) {
        break missingId;
      }

      id = R.id.iv_arrow_right_bank_card;
      SUIIcon ivArrowRightBankCard = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowRightBankCard == null) {
        break missingId;
      }

      id = R.id.iv_arrow_right_scan_code;
      SUIIcon ivArrowRightScanCode = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowRightScanCode == null) {
        break missingId;
      }

      id = R.id.iv_scan_code_trade_day_quota_tip;
      SUIIcon ivScanCodeTradeDayQuotaTip = ViewBindings.findChildViewById(rootView, id);
      if (ivScanCodeTradeDayQuotaTip == null) {
        break missingId;
      }

      id = R.id.iv_temporary_quota_tip;
      SUIIcon ivTemporaryQuotaTip = ViewBindings.findChildViewById(rootView, id);
      if (ivTemporaryQuotaTip == null) {
        break missingId;
      }

      id = R.id.iv_total_quota_tip;
      SUIIcon ivTotalQuotaTip = ViewBindings.findChildViewById(rootView, id);
      if (ivTotalQuotaTip == null) {
        break missingId;
      }

      // The seven LinearLayout lookups follow; like the rest they run in field-name order, which
      // only decides which id is reported when more than one is absent.
      id = R.id.ll_bank_card_trade;
      LinearLayout llBankCardTrade = ViewBindings.findChildViewById(rootView, id);
      if (llBankCardTrade == null) {
        break missingId;
      }

      id = R.id.ll_bank_card_trade_detail;
      LinearLayout llBankCardTradeDetail = ViewBindings.findChildViewById(rootView, id);
      if (llBankCardTradeDetail == null) {
        break missingId;
      }

      id = R.id.ll_credit_card_day_quota;
      LinearLayout llCreditCardDayQuota = ViewBindings.findChildViewById(rootView, id);
      if (llCreditCardDayQuota == null) {
        break missingId;
      }

      id = R.id.ll_quota_detail;
      LinearLayout llQuotaDetail = ViewBindings.findChildViewById(rootView, id);
      if (llQuotaDetail == null) {
        break missingId;
      }

      id = R.id.ll_scan_code_trade;
      LinearLayout llScanCodeTrade = ViewBindings.findChildViewById(rootView, id);
      if (llScanCodeTrade == null) {
        break missingId;
      }

      id = R.id.ll_scan_code_trade_day_quota_desc;
      LinearLayout llScanCodeTradeDayQuotaDesc = ViewBindings.findChildViewById(rootView, id);
      if (llScanCodeTradeDayQuotaDesc == null) {
        break missingId;
      }

      id = R.id.ll_scan_code_trade_detail;
      LinearLayout llScanCodeTradeDetail = ViewBindings.findChildViewById(rootView, id);
      if (llScanCodeTradeDetail == null) {
        break missingId;
      }

      // The cast sits between lookups but leaves id untouched, so a later failure still reports
      // its own id; if the root is not a WRefreshLayout, ClassCastException ends bind here and the
      // nine lookups after it never run.
      WRefreshLayout refreshLayout = (WRefreshLayout) rootView;

      id = R.id.scan_code_increase_quota;
      TextView scanCodeIncreaseQuota = ViewBindings.findChildViewById(rootView, id);
      if (scanCodeIncreaseQuota == null) {
        break missingId;
      }

      id = R.id.tv_bank_card_day_quota;
      TextView tvBankCardDayQuota = ViewBindings.findChildViewById(rootView, id);
      if (tvBankCardDayQuota == null) {
        break missingId;
      }

      id = R.id.tv_bank_card_day_quota_desc;
      TextView tvBankCardDayQuotaDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvBankCardDayQuotaDesc == null) {
        break missingId;
      }

      id = R.id.tv_credit_card_day_quota;
      TextView tvCreditCardDayQuota = ViewBindings.findChildViewById(rootView, id);
      if (tvCreditCardDayQuota == null) {
        break missingId;
      }

      id = R.id.tv_fixed_quota;
      TextView tvFixedQuota = ViewBindings.findChildViewById(rootView, id);
      if (tvFixedQuota == null) {
        break missingId;
      }

      id = R.id.tv_increase_quota;
      TextView tvIncreaseQuota = ViewBindings.findChildViewById(rootView, id);
      if (tvIncreaseQuota == null) {
        break missingId;
      }

      id = R.id.tv_scan_code_trade_day_quota;
      TextView tvScanCodeTradeDayQuota = ViewBindings.findChildViewById(rootView, id);
      if (tvScanCodeTradeDayQuota == null) {
        break missingId;
      }

      id = R.id.tv_scan_code_trade_day_quota_desc;
      TextView tvScanCodeTradeDayQuotaDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvScanCodeTradeDayQuotaDesc == null) {
        break missingId;
      }

      id = R.id.tv_temporary_quota;
      TextView tvTemporaryQuota = ViewBindings.findChildViewById(rootView, id);
      if (tvTemporaryQuota == null) {
        break missingId;
      }

      // The root is cast again here; it is the same object cast for refreshLayout, so this cast
      // cannot fail once that one passed.
      return new MerchantInfoFragmentBinding((WRefreshLayout) rootView, fragMerchantInfoModules,
          fragMerchantInfoRiskLimitCurrent, ivArrowRightBankCard, ivArrowRightScanCode,
          ivScanCodeTradeDayQuotaTip, ivTemporaryQuotaTip, ivTotalQuotaTip, llBankCardTrade,
          llBankCardTradeDetail, llCreditCardDayQuota, llQuotaDetail, llScanCodeTrade,
          llScanCodeTradeDayQuotaDesc, llScanCodeTradeDetail, refreshLayout, scanCodeIncreaseQuota,
          tvBankCardDayQuota, tvBankCardDayQuotaDesc, tvCreditCardDayQuota, tvFixedQuota,
          tvIncreaseQuota, tvScanCodeTradeDayQuota, tvScanCodeTradeDayQuotaDesc, tvTemporaryQuota);
    }
    // Example: if only tv_fixed_quota is absent, the first 18 lookups succeed, the 19th breaks,
    // the four after it are skipped, and getResourceName turns the id into a
    // package:id/tv_fixed_quota string.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so bind declares no exception, and a layout lacking a
    // required id surfaces at the first bind or inflate call rather than when a field is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
