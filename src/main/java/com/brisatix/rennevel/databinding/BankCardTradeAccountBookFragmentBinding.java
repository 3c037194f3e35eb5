/*
 * Gives typed, final references to the views of the bank_card_trade_account_book_fragment layout.
 * Control runs from inflate (the short overload passes no parent) into bind, which looks up each
 * required child by ID and only then calls the private constructor, so a returned instance never
 * holds a missing view. The error child is kept as its own nested binding rather than as a plain
 * view.
 */
package com.brisatix.rennevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisatix.rennevel.R;
import com.brisatix.rennevel.ui.pull.swipe.WRefreshLayout;
import com.brisatix.rennevel.widget.marquee.MarqueeView;
import com.brisatix.ui.qmui.widget.pullRefreshLayout.QMUIPullRefreshLayout;
import com.brisatix.ui.qmui.widget.section.QMUIStickySectionLayout;

public final class BankCardTradeAccountBookFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the binding built by IncNoInternetErrorBinding.bind from the view with ID
   * account_book_error, not that view itself.
   */
  @NonNull
  public final IncNoInternetErrorBinding accountBookError;

  @NonNull
  public final MarqueeView marquee;

  @NonNull
  public final QMUIPullRefreshLayout pullToRefresh;

  @NonNull
  public final WRefreshLayout refreshLayout;

  @NonNull
  public final QMUIStickySectionLayout sectionLayout;

  private BankCardTradeAccountBookFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull IncNoInternetErrorBinding accountBookError, @NonNull MarqueeView marquee,
      @NonNull QMUIPullRefreshLayout pullToRefresh, @NonNull WRefreshLayout refreshLayout,
      @NonNull QMUIStickySectionLayout sectionLayout) {
    this.rootView = rootView;
    this.accountBookError = accountBookError;
    this.marquee = marquee;
    this.pullToRefresh = pullToRefresh;
    this.refreshLayout = refreshLayout;
    this.sectionLayout = sectionLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BankCardTradeAccountBookFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container, so the caller has to attach
    // getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BankCardTradeAccountBookFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout attributes are resolved against it, but
    // attachToRoot is always false. Attaching, if asked for, happens in the next step, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.bank_card_trade_account_book_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BankCardTradeAccountBookFragmentBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so a failed lookup breaks out of this block with id
    // naming the missing view. Checks run in field order, so only the first missing ID is
    // reported.
    missingId: {
      id = R.id.account_book_error;
      View accountBookError = ViewBindings.findChildViewById(rootView, id);
      if (accountBookError == null) {
        break missingId;
      }
      IncNoInternetErrorBinding binding_accountBookError = IncNoInternetErrorBinding.bind(accountBookError);

      id = R.id.marquee;
      MarqueeView marquee = ViewBindings.findChildViewById(rootView, id);
      if (marquee == null) {
        break missingId;
      }

      id = R.id.pull_to_refresh;
      QMUIPullRefreshLayout pullToRefresh = ViewBindings.findChildViewById(rootView, id);
      if (pullToRefresh == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      WRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.section_layout;
      QMUIStickySectionLayout sectionLayout = ViewBindings.findChildViewById(rootView, id);
      if (sectionLayout == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new BankCardTradeAccountBookFragmentBinding((RelativeLayout) rootView,
          binding_accountBookError, marquee, pullToRefresh, refreshLayout, sectionLayout);
    }
    // Turns the integer ID into its full resource name, in the package:type/entry form, for a
    // readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
