/*
 * Binds the six views of cashier_search_fragment: a search container with a WSearchView and a
 * cancel text, a RecyclerView, and an empty-state layout with its own text. inflate creates the
 * tree and calls bind, and bind fills each final field by id lookup. A missing view stops bind
 * with an exception naming it.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisatix.rennevel.R;
import com.brisatix.ui.widget.WSearchView;

public final class CashierSearchFragmentBinding implements ViewBinding {
  /**
   * Same object bind received, cast to LinearLayout, and the value of getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llSearchView;

  /**
   * rlInfoEmpty and tvInfoEmpty are bound beside rvCashier, so callers have both the list and the
   * empty-state views on one object.
   */
  @NonNull
  public final RelativeLayout rlInfoEmpty;

  @NonNull
  public final RecyclerView rvCashier;

  @NonNull
  public final WSearchView searchView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvInfoEmpty;

  private CashierSearchFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llSearchView, @NonNull RelativeLayout rlInfoEmpty,
      @NonNull RecyclerView rvCashier, @NonNull WSearchView searchView, @NonNull TextView tvCancel,
      @NonNull TextView tvInfoEmpty) {
    this.rootView = rootView;
    this.llSearchView = llSearchView;
    this.rlInfoEmpty = rlInfoEmpty;
    this.rvCashier = rvCashier;
    this.searchView = searchView;
    this.tvCancel = tvCancel;
    this.tvInfoEmpty = tvInfoEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CashierSearchFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CashierSearchFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is the layout root and not the parent. The parent
    // only sets its layout params.
    View root = inflater.inflate(R.layout.cashier_search_fragment, parent, false);
    if (attachToParent) {
      // Precondition: parent is non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CashierSearchFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // Lookups run in field order, so if several views are missing, only the first of
    // ll_search_view, rl_info_empty, rv_cashier, search_view, tv_cancel, tv_info_empty that is
    // absent gets reported.
    missingId: {
      id = R.id.ll_search_view;
      LinearLayout llSearchView = ViewBindings.findChildViewById(rootView, id);
      if (llSearchView == null) {
        break missingId;
      }

      id = R.id.rl_info_empty;
      RelativeLayout rlInfoEmpty = ViewBindings.findChildViewById(rootView, id);
      if (rlInfoEmpty == null) {
        break missingId;
      }

      id = R.id.rv_cashier;
      RecyclerView rvCashier = ViewBindings.findChildViewById(rootView, id);
      if (rvCashier == null) {
        break missingId;
      }

      id = R.id.search_view;
      // The found view is cast to WSearchView, so a view with this id of another type fails with
      // ClassCastException rather than the missing-view error.
      WSearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_info_empty;
      TextView tvInfoEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoEmpty == null) {
        break missingId;
      }

      return new CashierSearchFragmentBinding((LinearLayout) rootView, llSearchView, rlInfoEmpty,
          rvCashier, searchView, tvCancel, tvInfoEmpty);
    }
    // The id left by the failed step is turned into a resource name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
