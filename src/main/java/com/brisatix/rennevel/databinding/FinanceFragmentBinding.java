/*
 * Builds a typed holder for the finance screen layout, whose LinearLayout root holds an AdPager, a
 * SwipeOnlyPullLayout, several LinearLayout and RelativeLayout containers, a set of TextViews and
 * four included sub-layouts. inflate creates the layout and hands its root to bind, which resolves
 * twenty-one children in a fixed order and stops at the first missing id with a
 * NullPointerException naming it. Each include is found as a plain View and passed straight to its
 * own binding class, so the holder exposes nested bindings rather than raw views. A returned
 * holder has no null field.
 */
package com.brisatix.rennevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisatix.rennevel.R;
import com.brisatix.rennevel.ui.pull.swipe.SwipeOnlyPullLayout;
import com.brisatix.rennevel.widget.ad.AdPager;
import com.brisatix.refactoring.databinding.FinanceExperienceIncBinding;
import com.brisatix.refactoring.databinding.FinanceRateIncBinding;
import com.brisatix.refactoring.databinding.FinanceServiceIncBinding;
import com.brisatix.refactoring.databinding.IncNoticeBinding;

public final class FinanceFragmentBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which narrows ViewBinding's View return type to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AdPager adFinance;

  @NonNull
  public final LinearLayout adFinancePointGroup;

  @NonNull
  public final TextView financeBalance;

  @NonNull
  public final TextView financeInPurchase;

  /**
   * Nested binding for an included layout; its inner views are read through this object, and
   * incFinanceExperience.getRoot() gives the include's top view.
   */
  @NonNull
  public final FinanceExperienceIncBinding incFinanceExperience;

  @NonNull
  public final IncNoticeBinding incFinanceNotice;

  @NonNull
  public final FinanceRateIncBinding incFinanceRate;

  @NonNull
  public final FinanceServiceIncBinding incFinanceService;

  @NonNull
  public final SwipeOnlyPullLayout refreshLayout;

  @NonNull
  public final RelativeLayout rlAdFinance;

  @NonNull
  public final LinearLayout rlFinanceAnnualRate;

  @NonNull
  public final LinearLayout rlFinanceLastIncome;

  @NonNull
  public final LinearLayout rlFinanceTotalIncome;

  @NonNull
  public final TextView tvFinanceAnnualRate;

  @NonNull
  public final TextView tvFinanceBalanceTitle;

  @NonNull
  public final TextView tvFinanceBalanceToUpdate;

  @NonNull
  public final TextView tvFinanceIn;

  @NonNull
  public final TextView tvFinanceLastIncome;

  @NonNull
  public final TextView tvFinanceLatestIncomeInfo;

  @NonNull
  public final TextView tvFinanceOut;

  @NonNull
  public final TextView tvFinanceTotalIncome;

  /**
   * Private, so instances come only from bind, which passes each argument only after its lookup
   * succeeded.
   */
  private FinanceFragmentBinding(@NonNull LinearLayout rootView, @NonNull AdPager adFinance,
      @NonNull LinearLayout adFinancePointGroup, @NonNull TextView financeBalance,
      @NonNull TextView financeInPurchase, @NonNull FinanceExperienceIncBinding incFinanceExperience,
      @NonNull IncNoticeBinding incFinanceNotice, @NonNull FinanceRateIncBinding incFinanceRate,
      @NonNull FinanceServiceIncBinding incFinanceService,
      @NonNull SwipeOnlyPullLayout refreshLayout, @NonNull RelativeLayout rlAdFinance,
      @NonNull LinearLayout rlFinanceAnnualRate, @NonNull LinearLayout rlFinanceLastIncome,
      @NonNull LinearLayout rlFinanceTotalIncome, @NonNull TextView tvFinanceAnnualRate,
      @NonNull TextView tvFinanceBalanceTitle, @NonNull TextView tvFinanceBalanceToUpdate,
      @NonNull TextView tvFinanceIn, @NonNull TextView tvFinanceLastIncome,
      @NonNull TextView tvFinanceLatestIncomeInfo, @NonNull TextView tvFinanceOut,
      @NonNull TextView tvFinanceTotalIncome) {
    this.rootView = rootView;
    this.adFinance = adFinance;
    this.adFinancePointGroup = adFinancePointGroup;
    this.financeBalance = financeBalance;
    this.financeInPurchase = financeInPurchase;
    this.incFinanceExperience = incFinanceExperience;
    this.incFinanceNotice = incFinanceNotice;
    this.incFinanceRate = incFinanceRate;
    this.incFinanceService = incFinanceService;
    this.refreshLayout = refreshLayout;
    this.rlAdFinance = rlAdFinance;
    this.rlFinanceAnnualRate = rlFinanceAnnualRate;
    this.rlFinanceLastIncome = rlFinanceLastIncome;
    this.rlFinanceTotalIncome = rlFinanceTotalIncome;
    this.tvFinanceAnnualRate = tvFinanceAnnualRate;
    this.tvFinanceBalanceTitle = tvFinanceBalanceTitle;
    this.tvFinanceBalanceToUpdate = tvFinanceBalanceToUpdate;
    this.tvFinanceIn = tvFinanceIn;
    this.tvFinanceLastIncome = tvFinanceLastIncome;
    this.tvFinanceLatestIncomeInfo = tvFinanceLatestIncomeInfo;
    this.tvFinanceOut = tvFinanceOut;
    this.tvFinanceTotalIncome = tvFinanceTotalIncome;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FinanceFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_* attributes from the XML produce no layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FinanceFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed even when not attaching so that it can generate the root's layout params.
    // Attaching is done separately below, so bind always receives the inflated root rather than
    // the parent that attaching here would return.
    View root = inflater.inflate(R.layout.finance_fragment, parent, false);
    if (attachToParent) {
      // Only taken when attachToParent is true, which requires parent to be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FinanceFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Every step writes id before its lookup, so a break leaves id at the view that was absent.
    // Because the checks run in sequence, only the first missing view is reported: if both
    // ad_finance_point_group and tv_finance_out are absent, the message names
    // ad_finance_point_group.
    missingId: {
      id = R.id.ad_finance;
      // findChildViewById returns a generic type inferred from the variable, so a view with this
      // id but of another class fails here with ClassCastException rather than the missing-view
      // message.
      AdPager adFinance = ViewBindings.findChildViewById(rootView, R.id.ad_finance);
      if (adFinance == null) {
        break missingId;
      }

      id = R.id.ad_finance_point_group;
      LinearLayout adFinancePointGroup = ViewBindings.findChildViewById(rootView, R.id.ad_finance_point_group);
      if (adFinancePointGroup == null) {
        break missingId;
      }

      id = R.id.finance_balance;
      TextView financeBalance = ViewBindings.findChildViewById(rootView, R.id.finance_balance);
      if (financeBalance == null) {
        break missingId;
      }

      id = R.id.finance_in_purchase;
      TextView financeInPurchase = ViewBindings.findChildViewById(rootView, R.id.finance_in_purchase);
      if (financeInPurchase == null) {
        break missingId;
      }

      id = R.id.inc_finance_experience;
      // The include's top view is located here as a plain View under this id, then bound on the
      // next line.
      View incFinanceExperience = ViewBindings.findChildViewById(rootView, R.id.inc_finance_experience);
      if (incFinanceExperience == null) {
        break missingId;
      }
      // The nested bind runs at once, so an exception thrown inside it leaves this method before
      // any later id is checked.
      FinanceExperienceIncBinding binding_incFinanceExperience = FinanceExperienceIncBinding.bind(incFinanceExperience);

      id = R.id.inc_finance_notice;
      View incFinanceNotice = ViewBindings.findChildViewById(rootView, R.id.inc_finance_notice);
      if (incFinanceNotice == null) {
        break missingId;
      }
      // Same locate-then-bind pattern as the experience include; the holder stores the nested
      // binding, not the raw View.
      IncNoticeBinding binding_incFinanceNotice = IncNoticeBinding.bind(incFinanceNotice);

      id = R.id.inc_finance_rate;
      View incFinanceRate = ViewBindings.findChildViewById(rootView, R.id.inc_finance_rate);
      if (incFinanceRate == null) {
        break missingId;
      }
      // As with the other includes, a missing include root stops bind before the nested bind is
      // attempted.
      FinanceRateIncBinding binding_incFinanceRate = FinanceRateIncBinding.bind(incFinanceRate);

      id = R.id.inc_finance_service;
      View incFinanceService = ViewBindings.findChildViewById(rootView, R.id.inc_finance_service);
      if (incFinanceService == null) {
        break missingId;
      }
      FinanceServiceIncBinding binding_incFinanceService = FinanceServiceIncBinding.bind(incFinanceService);

      // Direct lookups resume after the four includes, in alphabetical field order. Moving a step
      // changes only which view a failure names first, not the holder built on success.
      id = R.id.refresh_layout;
      SwipeOnlyPullLayout refreshLayout = ViewBindings.findChildViewById(rootView, R.id.refresh_layout);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rl_ad_finance;
      RelativeLayout rlAdFinance = ViewBindings.findChildViewById(rootView, R.id.rl_ad_finance);
      if (rlAdFinance == null) {
        break missingId;
      }

      id = R.id.rl_finance_annual_rate;
      LinearLayout rlFinanceAnnualRate = ViewBindings.findChildViewById(rootView, R.id.rl_finance_annual_rate);
      if (rlFinanceAnnualRate == null) {
        break missingId;
      }

      id = R.id.rl_finance_last_income;
      LinearLayout rlFinanceLastIncome = ViewBindings.findChildViewById(rootView, R.id.rl_finance_last_income);
      if (rlFinanceLastIncome == null) {
        break missingId;
      }

      id = R.id.rl_finance_total_income;
      LinearLayout rlFinanceTotalIncome = ViewBindings.findChildViewById(rootView, R.id.rl_finance_total_income);
      if (rlFinanceTotalIncome == null) {
        break missingId;
      }

      id = R.id.tv_finance_annual_rate;
      TextView tvFinanceAnnualRate = ViewBindings.findChildViewById(rootView, R.id.tv_finance_annual_rate);
      if (tvFinanceAnnualRate == null) {
        break missingId;
      }

      id = R.id.tv_finance_balance_title;
      TextView tvFinanceBalanceTitle = ViewBindings.findChildViewById(rootView, R.id.tv_finance_balance_title);
      if (tvFinanceBalanceTitle == null) {
        break missingId;
      }

      id = R.id.tv_finance_balance_to_update;
      TextView tvFinanceBalanceToUpdate = ViewBindings.findChildViewById(rootView, R.id.tv_finance_balance_to_update);
      if (tvFinanceBalanceToUpdate == null) {
        break missingId;
      }

      id = R.id.tv_finance_in;
      TextView tvFinanceIn = ViewBindings.findChildViewById(rootView, R.id.tv_finance_in);
      if (tvFinanceIn == null) {
        break missingId;
      }

      id = R.id.tv_finance_last_income;
      TextView tvFinanceLastIncome = ViewBindings.findChildViewById(rootView, R.id.tv_finance_last_income);
      if (tvFinanceLastIncome == null) {
        break missingId;
      }

      id = R.id.tv_finance_latest_income_info;
      TextView tvFinanceLatestIncomeInfo = ViewBindings.findChildViewById(rootView, R.id.tv_finance_latest_income_info);
      if (tvFinanceLatestIncomeInfo == null) {
        break missingId;
      }

      id = R.id.tv_finance_out;
      TextView tvFinanceOut = ViewBindings.findChildViewById(rootView, R.id.tv_finance_out);
      if (tvFinanceOut == null) {
        break missingId;
      }

      id = R.id.tv_finance_total_income;
      TextView tvFinanceTotalIncome = ViewBindings.findChildViewById(rootView, R.id.tv_finance_total_income);
      if (tvFinanceTotalIncome == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. Many share the TextView or
      // LinearLayout type, so a swap would still compile but bind the wrong views to fields.
      return new FinanceFragmentBinding((LinearLayout) rootView, adFinance, adFinancePointGroup,
          financeBalance, financeInPurchase, binding_incFinanceExperience, binding_incFinanceNotice,
          binding_incFinanceRate, binding_incFinanceService, refreshLayout, rlAdFinance,
          rlFinanceAnnualRate, rlFinanceLastIncome, rlFinanceTotalIncome, tvFinanceAnnualRate,
          tvFinanceBalanceTitle, tvFinanceBalanceToUpdate, tvFinanceIn, tvFinanceLastIncome,
          tvFinanceLatestIncomeInfo, tvFinanceOut, tvFinanceTotalIncome);
    }
    // getResourceName resolves the numeric id against the root's resources, giving the full
    // package:type/entry name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
