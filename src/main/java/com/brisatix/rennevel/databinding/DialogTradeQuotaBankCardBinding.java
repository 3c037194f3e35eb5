/*
 * Binds the dialog_trade_quota_bank_card layout to typed fields. inflate builds the tree and
 * passes its root to bind. bind looks up nine children by id: six quota TextViews, two
 * LinearLayout containers and a label. Only when every lookup succeeds does it call the private
 * constructor, so each public field is non-null once an instance exists. The object only holds
 * references and sets no text or visibility; callers fill the views through the fields.
 */
package com.brisatix.rennevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisatix.rennevel.R;

public final class DialogTradeQuotaBankCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bankCardDayQuota;

  @NonNull
  public final TextView bankCardMonthQuota;

  @NonNull
  public final TextView bankCardSingleQuota;

  @NonNull
  public final TextView creditCardDayQuota;

  @NonNull
  public final TextView creditCardMonthQuota;

  @NonNull
  public final TextView creditCardSingleQuota;

  /**
   * The two containers are exposed as LinearLayouts beside the text fields they share a name with,
   * so callers can work on a whole group rather than single TextViews.
   */
  @NonNull
  public final LinearLayout llBankCardQuota;

  @NonNull
  public final LinearLayout llCreditQuota;

  @NonNull
  public final TextView tvBankCard;

  private DialogTradeQuotaBankCardBinding(@NonNull LinearLayout rootView,
      @NonNull TextView bankCardDayQuota, @NonNull TextView bankCardMonthQuota,
      @NonNull TextView bankCardSingleQuota, @NonNull TextView creditCardDayQuota,
      @NonNull TextView creditCardMonthQuota, @NonNull TextView creditCardSingleQuota,
      @NonNull LinearLayout llBankCardQuota, @NonNull LinearLayout llCreditQuota,
      @NonNull TextView tvBankCard) {
    this.rootView = rootView;
    this.bankCardDayQuota = bankCardDayQuota;
    this.bankCardMonthQuota = bankCardMonthQuota;
    this.bankCardSingleQuota = bankCardSingleQuota;
    this.creditCardDayQuota = creditCardDayQuota;
    this.creditCardMonthQuota = creditCardMonthQuota;
    this.creditCardSingleQuota = creditCardSingleQuota;
    this.llBankCardQuota = llBankCardQuota;
    this.llCreditQuota = llCreditQuota;
    this.tvBankCard = tvBankCard;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTradeQuotaBankCardBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_* attributes get no container to turn into layout params,
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTradeQuotaBankCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's top view instead of
    // the parent. bind depends on that to find the children and cast the root.
    View root = inflater.inflate(R.layout.dialog_trade_quota_bank_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTradeQuotaBankCardBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so it is still set when a break leaves the block.
    int id;
    missingId: {
      // The lookups run in a fixed order and stop at the first miss. If bank_card_day_quota and
      // bank_card_month_quota are found but bank_card_single_quota is not, the six later ids are
      // never searched. Only that first missing id reaches the error.
      id = R.id.bank_card_day_quota;
      TextView bankCardDayQuota = ViewBindings.findChildViewById(rootView, id);
      if (bankCardDayQuota == null) {
        break missingId;
      }

      id = R.id.bank_card_month_quota;
      TextView bankCardMonthQuota = ViewBindings.findChildViewById(rootView, id);
      if (bankCardMonthQuota == null) {
        break missingId;
      }

      id = R.id.bank_card_single_quota;
      TextView bankCardSingleQuota = ViewBindings.findChildViewById(rootView, id);
      if (bankCardSingleQuota == null) {
        break missingId;
      }

      id = R.id.credit_card_day_quota;
      TextView creditCardDayQuota = ViewBindings.findChildViewById(rootView, id);
      if (creditCardDayQuota == null) {
        break missingId;
      }

      id = R.id.credit_card_month_quota;
      TextView creditCardMonthQuota = ViewBindings.findChildViewById(rootView, id);
      if (creditCardMonthQuota == null) {
        break missingId;
      }

      id = R.id.credit_card_single_quota;
      TextView creditCardSingleQuota = ViewBindings.findChildViewById(rootView, id);
      if (creditCardSingleQuota == null) {
        break missingId;
      }

      id = R.id.ll_bank_card_quota;
      LinearLayout llBankCardQuota = ViewBindings.findChildViewById(rootView, id);
      if (llBankCardQuota == null) {
        break missingId;
      }

      id = R.id.ll_credit_quota;
      LinearLayout llCreditQuota = ViewBindings.findChildViewById(rootView, id);
      if (llCreditQuota == null) {
        break missingId;
      }

      id = R.id.tv_bank_card;
      TextView tvBankCard = ViewBindings.findChildViewById(rootView, id);
      if (tvBankCard == null) {
        break missingId;
      }

      // This is reached only after all nine checks pass. The root is cast to LinearLayout, which
      // throws a ClassCastException if the layout's top view is any other class.
      return new DialogTradeQuotaBankCardBinding((LinearLayout) rootView, bankCardDayQuota,
          bankCardMonthQuota, bankCardSingleQuota, creditCardDayQuota, creditCardMonthQuota,
          creditCardSingleQuota, llBankCardQuota, llCreditQuota, tvBankCard);
    }
    // getResourceName turns the numeric id into its readable resource name, so the exception text
    // names the missing view instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
