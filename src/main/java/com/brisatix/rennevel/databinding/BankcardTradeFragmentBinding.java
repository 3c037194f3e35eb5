/*
 * Binds the card transaction layout, whose RelativeLayout root holds a WRefreshLayout, a
 * RecyclerView, a ListEmptyAndErrorView, a LinearLayout, three RelativeLayout entries and three
 * text views. inflate inflates the layout with attachToRoot false, adds the root to the parent by
 * hand when asked, and passes it to bind. bind checks ten child ids in a fixed order and stores
 * each view it finds in a final field. It throws a NullPointerException naming the first missing
 * id, so callers get either a fully populated binding or none at all.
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
import com.brisatix.rennevel.ui.pull.swipe.WRefreshLayout;
import com.brisatix.rennevel.widget.ListEmptyAndErrorView;

public final class BankcardTradeFragmentBinding implements ViewBinding {
  /**
   * Declared as a RelativeLayout so that getRoot can return that type to callers without a cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ListEmptyAndErrorView emptyView;

  @NonNull
  public final LinearLayout llFunction;

  @NonNull
  public final WRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout rlBook;

  @NonNull
  public final RelativeLayout rlReport;

  @NonNull
  public final RelativeLayout rlTradeDetail;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView tvTradeMoney;

  @NonNull
  public final TextView tvTradeMoneyTip;

  @NonNull
  public final TextView tvTradeNum;

  /**
   * Only bind calls this constructor, passing the root and ten views it has already checked for
   * null.
   */
  private BankcardTradeFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull ListEmptyAndErrorView emptyView, @NonNull LinearLayout llFunction,
      @NonNull WRefreshLayout refreshLayout, @NonNull RelativeLayout rlBook,
      @NonNull RelativeLayout rlReport, @NonNull RelativeLayout rlTradeDetail,
      @NonNull RecyclerView rv, @NonNull TextView tvTradeMoney, @NonNull TextView tvTradeMoneyTip,
      @NonNull TextView tvTradeNum) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.llFunction = llFunction;
    this.refreshLayout = refreshLayout;
    this.rlBook = rlBook;
    this.rlReport = rlReport;
    this.rlTradeDetail = rlTradeDetail;
    this.rv = rv;
    this.tvTradeMoney = tvTradeMoney;
    this.tvTradeMoneyTip = tvTradeMoneyTip;
    this.tvTradeNum = tvTradeNum;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BankcardTradeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is not attached, and its layout attributes from the XML are not
    // turned into layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BankcardTradeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater build layout parameters from
    // the parent while still returning the inflated root, which bind expects.
    View root = inflater.inflate(R.layout.bankcard_trade_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BankcardTradeFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Every lookup assigns id first, so the id that reaches the throw below belongs to the lookup
    // that failed. If rv is the only missing view, id is R.id.rv after six successful lookups.
    missingId: {
      id = R.id.empty_view;
      ListEmptyAndErrorView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.ll_function;
      LinearLayout llFunction = ViewBindings.findChildViewById(rootView, id);
      if (llFunction == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      WRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rl_book;
      RelativeLayout rlBook = ViewBindings.findChildViewById(rootView, id);
      if (rlBook == null) {
        break missingId;
      }

      id = R.id.rl_report;
      RelativeLayout rlReport = ViewBindings.findChildViewById(rootView, id);
      if (rlReport == null) {
        break missingId;
      }

      id = R.id.rl_trade_detail;
      RelativeLayout rlTradeDetail = ViewBindings.findChildViewById(rootView, id);
      if (rlTradeDetail == null) {
        break missingId;
      }

      id = R.id.rv;
      // The generic lookup result is assigned to a typed local. A view found under this id but of
      // another type therefore fails with a ClassCastException here rather than giving null.
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.tv_trade_money;
      TextView tvTradeMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvTradeMoney == null) {
        break missingId;
      }

      id = R.id.tv_trade_money_tip;
      TextView tvTradeMoneyTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTradeMoneyTip == null) {
        break missingId;
      }

      id = R.id.tv_trade_num;
      TextView tvTradeNum = ViewBindings.findChildViewById(rootView, id);
      if (tvTradeNum == null) {
        break missingId;
      }

      // A ClassCastException is thrown here if the layout's top view is not a RelativeLayout.
      return new BankcardTradeFragmentBinding((RelativeLayout) rootView, emptyView, llFunction,
          refreshLayout, rlBook, rlReport, rlTradeDetail, rv, tvTradeMoney, tvTradeMoneyTip,
          tvTradeNum);
    }
    // Builds the message from the resource name of the id whose lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
