/*
 * Binds the account_book_sort_fragment layout, a RelativeLayout root with nine required children,
 * to typed fields. The children are two SUIButton views, four SUITag views, a LinearLayout, a
 * TextView and an SUIFormsItem. bind checks the ids in a fixed order and returns a binding only
 * when every one is found; the first missing id is reported in a NullPointerException. The fields
 * are final and set once, so a binding stays tied to the view tree it was made from.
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

import com.weltanix.ui.widget.SUIButton;
import com.weltanix.ui.widget.SUITag;
import com.weltanix.ui.widget.forms.SUIFormsItem;
import com.brisatix.rennevel.R;

public final class AccountBookSortFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llSortType;

  @NonNull
  public final SUIButton tvReset;

  @NonNull
  public final SUIButton tvSort;

  @NonNull
  public final SUITag tvSortMoneyDesc;

  @NonNull
  public final SUITag tvSortMoneyEsc;

  @NonNull
  public final SUITag tvSortTimeDesc;

  @NonNull
  public final SUITag tvSortTimeEsc;

  @NonNull
  public final TextView tvSortTypeTip;

  @NonNull
  public final SUIFormsItem wttvTime;

  /**
   * Takes views that bind has already checked; the constructor is private, so callers must go
   * through inflate or bind.
   */
  private AccountBookSortFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llSortType, @NonNull SUIButton tvReset, @NonNull SUIButton tvSort,
      @NonNull SUITag tvSortMoneyDesc, @NonNull SUITag tvSortMoneyEsc,
      @NonNull SUITag tvSortTimeDesc, @NonNull SUITag tvSortTimeEsc, @NonNull TextView tvSortTypeTip,
      @NonNull SUIFormsItem wttvTime) {
    this.rootView = rootView;
    this.llSortType = llSortType;
    this.tvReset = tvReset;
    this.tvSort = tvSort;
    this.tvSortMoneyDesc = tvSortMoneyDesc;
    this.tvSortMoneyEsc = tvSortMoneyEsc;
    this.tvSortTimeDesc = tvSortTimeDesc;
    this.tvSortTimeEsc = tvSortTimeEsc;
    this.tvSortTypeTip = tvSortTypeTip;
    this.wttvTime = wttvTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountBookSortFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root is returned unattached and without container layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountBookSortFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets parent supply layout parameters only; attaching
    // happens through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.account_book_sort_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The check order is ll_sort_type, tv_reset, tv_sort, the four tags, tv_sort_type_tip, then
   * wttv_time; this order decides which id the error names when several are missing.
   */
  @NonNull
  public static AccountBookSortFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      id = R.id.ll_sort_type;
      LinearLayout llSortType = ViewBindings.findChildViewById(rootView, id);
      if (llSortType == null) {
        break missingId;
      }

      id = R.id.tv_reset;
      SUIButton tvReset = ViewBindings.findChildViewById(rootView, id);
      if (tvReset == null) {
        break missingId;
      }

      id = R.id.tv_sort;
      SUIButton tvSort = ViewBindings.findChildViewById(rootView, id);
      if (tvSort == null) {
        break missingId;
      }

      // The four SUITag lookups check money before time, and desc before esc within each pair.
      id = R.id.tv_sort_money_desc;
      SUITag tvSortMoneyDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvSortMoneyDesc == null) {
        break missingId;
      }

      id = R.id.tv_sort_money_esc;
      SUITag tvSortMoneyEsc = ViewBindings.findChildViewById(rootView, id);
      if (tvSortMoneyEsc == null) {
        break missingId;
      }

      id = R.id.tv_sort_time_desc;
      SUITag tvSortTimeDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvSortTimeDesc == null) {
        break missingId;
      }

      id = R.id.tv_sort_time_esc;
      SUITag tvSortTimeEsc = ViewBindings.findChildViewById(rootView, id);
      if (tvSortTimeEsc == null) {
        break missingId;
      }

      id = R.id.tv_sort_type_tip;
      TextView tvSortTypeTip = ViewBindings.findChildViewById(rootView, id);
      if (tvSortTypeTip == null) {
        break missingId;
      }

      id = R.id.wttv_time;
      SUIFormsItem wttvTime = ViewBindings.findChildViewById(rootView, id);
      if (wttvTime == null) {
        break missingId;
      }

      // rootView is cast only here, after all nine lookups; a root that is not a RelativeLayout
      // throws ClassCastException instead of the missing-view error.
      return new AccountBookSortFragmentBinding((RelativeLayout) rootView, llSortType, tvReset,
          tvSort, tvSortMoneyDesc, tvSortMoneyEsc, tvSortTimeDesc, tvSortTimeEsc, tvSortTypeTip,
          wttvTime);
    }
    // Example: if tv_sort_time_esc and wttv_time are both absent, the break happens at
    // tv_sort_time_esc, so only that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
