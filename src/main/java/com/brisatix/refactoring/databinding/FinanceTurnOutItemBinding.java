/*
 * Wraps the finance_turn_out_item layout so callers get its views as typed fields instead of
 * repeated id lookups. Either inflate overload builds the view tree and hands its root to bind,
 * which looks up each required child by id in a fixed order, casts the root, and passes everything
 * to the private constructor. bind can also wrap a tree that was inflated elsewhere. A binding
 * exists only when every listed view was found, so its public fields are never null once it is
 * constructed.
 */
package com.brisatix.refactoring.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisatix.rennevel.widget.WBorderTextView;
import com.brisatix.refactoring.R;

public final class FinanceTurnOutItemBinding implements ViewBinding {
  /**
   * Same object as rlLayout, because bind casts the one root view into both, so getRoot() and
   * rlLayout refer to one RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView financeChangeAfterAmount;

  @NonNull
  public final TextView financeChangeAmount;

  @NonNull
  public final TextView financeChangeCtime;

  @NonNull
  public final RelativeLayout financeChangeRl;

  @NonNull
  public final WBorderTextView financeChangeTip;

  @NonNull
  public final TextView financeChangeType;

  @NonNull
  public final ImageView financeRecordToDetail;

  @NonNull
  public final RelativeLayout rlLayout;

  private FinanceTurnOutItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView financeChangeAfterAmount, @NonNull TextView financeChangeAmount,
      @NonNull TextView financeChangeCtime, @NonNull RelativeLayout financeChangeRl,
      @NonNull WBorderTextView financeChangeTip, @NonNull TextView financeChangeType,
      @NonNull ImageView financeRecordToDetail, @NonNull RelativeLayout rlLayout) {
    this.rootView = rootView;
    this.financeChangeAfterAmount = financeChangeAfterAmount;
    this.financeChangeAmount = financeChangeAmount;
    this.financeChangeCtime = financeChangeCtime;
    this.financeChangeRl = financeChangeRl;
    this.financeChangeTip = financeChangeTip;
    this.financeChangeType = financeChangeType;
    this.financeRecordToDetail = financeRecordToDetail;
    this.rlLayout = rlLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FinanceTurnOutItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FinanceTurnOutItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's layout params from
    // parent without adding it. Attaching is done separately below so that bind always receives
    // the inflated root; an attaching inflate would return parent instead.
    View root = inflater.inflate(R.layout.finance_turn_out_item, parent, false);
    // With attachToParent true, parent must be non-null, or addView fails with a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FinanceTurnOutItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // id is overwritten before each lookup, so at a break it holds the id that failed. For
      // example, if finance_change_ctime is absent, the first two lookups succeed and the message
      // names finance_change_ctime.
      id = R.id.finance_change_after_amount;
      TextView financeChangeAfterAmount = ViewBindings.findChildViewById(rootView, id);
      if (financeChangeAfterAmount == null) {
        break missingId;
      }

      id = R.id.finance_change_amount;
      TextView financeChangeAmount = ViewBindings.findChildViewById(rootView, id);
      if (financeChangeAmount == null) {
        break missingId;
      }

      id = R.id.finance_change_ctime;
      TextView financeChangeCtime = ViewBindings.findChildViewById(rootView, id);
      if (financeChangeCtime == null) {
        break missingId;
      }

      id = R.id.finance_change_rl;
      RelativeLayout financeChangeRl = ViewBindings.findChildViewById(rootView, id);
      if (financeChangeRl == null) {
        break missingId;
      }

      id = R.id.finance_change_tip;
      WBorderTextView financeChangeTip = ViewBindings.findChildViewById(rootView, id);
      if (financeChangeTip == null) {
        break missingId;
      }

      id = R.id.finance_change_type;
      TextView financeChangeType = ViewBindings.findChildViewById(rootView, id);
      if (financeChangeType == null) {
        break missingId;
      }

      id = R.id.finance_record_to_detail;
      ImageView financeRecordToDetail = ViewBindings.findChildViewById(rootView, id);
      if (financeRecordToDetail == null) {
        break missingId;
      }

      // The root itself serves as rlLayout. It is taken by cast, not by lookup, so a root that is
      // not a RelativeLayout throws ClassCastException here instead of the missing-view error.
      RelativeLayout rlLayout = (RelativeLayout) rootView;

      return new FinanceTurnOutItemBinding((RelativeLayout) rootView, financeChangeAfterAmount,
          financeChangeAmount, financeChangeCtime, financeChangeRl, financeChangeTip,
          financeChangeType, financeRecordToDetail, rlLayout);
    }
    // getResourceName gives the full name in package:type/entry form, such as one ending in
    // id/finance_change_ctime, so the message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
