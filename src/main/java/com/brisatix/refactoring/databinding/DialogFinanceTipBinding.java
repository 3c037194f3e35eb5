/*
 * View binding for the dialog_finance_tip layout, whose root is a RelativeLayout. inflate creates
 * the view tree and hands it to bind, which checks six children by ID in a fixed order and builds
 * the holder only when all are present. Five children are TextViews and one, dialogFinanceTipLl,
 * is a LinearLayout container. Callers reach the children through the public final fields and the
 * root through getRoot.
 */
package com.brisatix.refactoring.databinding;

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

import com.brisatix.refactoring.R;

public final class DialogFinanceTipBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, unlike the child views.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView dialogFinanceTipArrive;

  @NonNull
  public final TextView dialogFinanceTipCancel;

  @NonNull
  public final TextView dialogFinanceTipIncome;

  @NonNull
  public final LinearLayout dialogFinanceTipLl;

  @NonNull
  public final TextView dialogFinanceTipMoney;

  @NonNull
  public final TextView dialogFinanceTipMsg;

  private DialogFinanceTipBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView dialogFinanceTipArrive, @NonNull TextView dialogFinanceTipCancel,
      @NonNull TextView dialogFinanceTipIncome, @NonNull LinearLayout dialogFinanceTipLl,
      @NonNull TextView dialogFinanceTipMoney, @NonNull TextView dialogFinanceTipMsg) {
    this.rootView = rootView;
    this.dialogFinanceTipArrive = dialogFinanceTipArrive;
    this.dialogFinanceTipCancel = dialogFinanceTipCancel;
    this.dialogFinanceTipIncome = dialogFinanceTipIncome;
    this.dialogFinanceTipLl = dialogFinanceTipLl;
    this.dialogFinanceTipMoney = dialogFinanceTipMoney;
    this.dialogFinanceTipMsg = dialogFinanceTipMsg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFinanceTipBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment; the caller places the returned
    // root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFinanceTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to addView so the inflater returns the layout root instead of the parent;
    // a null parent with attachToParent true fails in addView.
    View root = inflater.inflate(R.layout.dialog_finance_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFinanceTipBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    // Each failed lookup breaks out with id still set to the view just tried, so when several
    // views are absent only the first in this order is reported. For example, with both
    // dialog_finance_tip_ll and dialog_finance_tip_msg missing, the message names only the ll ID.
    missingId: {
      id = R.id.dialog_finance_tip_arrive;
      TextView dialogFinanceTipArrive = ViewBindings.findChildViewById(rootView, id);
      if (dialogFinanceTipArrive == null) {
        break missingId;
      }

      id = R.id.dialog_finance_tip_cancel;
      TextView dialogFinanceTipCancel = ViewBindings.findChildViewById(rootView, id);
      if (dialogFinanceTipCancel == null) {
        break missingId;
      }

      id = R.id.dialog_finance_tip_income;
      TextView dialogFinanceTipIncome = ViewBindings.findChildViewById(rootView, id);
      if (dialogFinanceTipIncome == null) {
        break missingId;
      }

      id = R.id.dialog_finance_tip_ll;
      // The generic findChildViewById returns the type declared here, so a view with this ID that
      // is not a LinearLayout fails with ClassCastException rather than the missing-view error.
      LinearLayout dialogFinanceTipLl = ViewBindings.findChildViewById(rootView, id);
      if (dialogFinanceTipLl == null) {
        break missingId;
      }

      id = R.id.dialog_finance_tip_money;
      TextView dialogFinanceTipMoney = ViewBindings.findChildViewById(rootView, id);
      if (dialogFinanceTipMoney == null) {
        break missingId;
      }

      id = R.id.dialog_finance_tip_msg;
      TextView dialogFinanceTipMsg = ViewBindings.findChildViewById(rootView, id);
      if (dialogFinanceTipMsg == null) {
        break missingId;
      }

      // The root is cast, not looked up, so bind requires a RelativeLayout root.
      return new DialogFinanceTipBinding((RelativeLayout) rootView, dialogFinanceTipArrive,
          dialogFinanceTipCancel, dialogFinanceTipIncome, dialogFinanceTipLl, dialogFinanceTipMoney,
          dialogFinanceTipMsg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
