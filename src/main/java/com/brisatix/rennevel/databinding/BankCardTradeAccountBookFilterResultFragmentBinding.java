/*
 * Binds the root RelativeLayout of the bank_card_trade_account_book_filter_result_fragment
 * resource to six views inside it. These are a ListEmptyAndErrorView, a WRefreshLayout, a second
 * RelativeLayout, a RecyclerView and two TextViews. The inflate overloads create the tree and both
 * reach bind, which searches each id in a fixed order. bind builds the binding through the private
 * constructor when all six are found and otherwise throws, naming the first one missing.
 */
package com.brisatix.rennevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisatix.rennevel.R;
import com.brisatix.rennevel.ui.pull.swipe.WRefreshLayout;
import com.brisatix.rennevel.widget.ListEmptyAndErrorView;

public final class BankCardTradeAccountBookFilterResultFragmentBinding implements ViewBinding {
  /**
   * Root of the bound tree; it is a separate view from rlAccountBookDetailContent, which is looked
   * up as a child by its own id.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ListEmptyAndErrorView emptyView;

  @NonNull
  public final WRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout rlAccountBookDetailContent;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvAmountCount;

  /**
   * Private, so instances come only from bind, which guarantees every argument was found and is
   * non-null.
   */
  private BankCardTradeAccountBookFilterResultFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull ListEmptyAndErrorView emptyView, @NonNull WRefreshLayout refreshLayout,
      @NonNull RelativeLayout rlAccountBookDetailContent, @NonNull RecyclerView rv,
      @NonNull TextView tvAmount, @NonNull TextView tvAmountCount) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.refreshLayout = refreshLayout;
    this.rlAccountBookDetailContent = rlAccountBookDetailContent;
    this.rv = rv;
    this.tvAmount = tvAmount;
    this.tvAmountCount = tvAmountCount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attach; the root then gets no layout params from a
   * container.
   */
  @NonNull
  public static BankCardTradeAccountBookFilterResultFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BankCardTradeAccountBookFilterResultFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Forcing the inflater's attach flag to false and adding the view by hand keeps the return
    // value as the layout root either way; a true attachToParent with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.bank_card_trade_account_book_filter_result_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is bound after any attach, so a missing child throws even though the view may
    // already be in parent.
    return bind(root);
  }

  @NonNull
  public static BankCardTradeAccountBookFilterResultFragmentBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // The order is empty_view, refresh_layout, rl_account_book_detail_content, rv, tv_amount,
    // tv_amount_count. A null lookup breaks out with id still set, so if refresh_layout and
    // tv_amount are both missing only refresh_layout is reported.
    missingId: {
      id = R.id.empty_view;
      ListEmptyAndErrorView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      WRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rl_account_book_detail_content;
      RelativeLayout rlAccountBookDetailContent = ViewBindings.findChildViewById(rootView, id);
      if (rlAccountBookDetailContent == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_amount_count;
      TextView tvAmountCount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountCount == null) {
        break missingId;
      }

      // The cast to RelativeLayout happens only after all six lookups pass, so a wrong root type
      // surfaces as ClassCastException, not as the missing-view exception.
      return new BankCardTradeAccountBookFilterResultFragmentBinding((RelativeLayout) rootView,
          emptyView, refreshLayout, rlAccountBookDetailContent, rv, tvAmount, tvAmountCount);
    }
    // getResourceName maps the id to package:id/entry so the exception shows which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
