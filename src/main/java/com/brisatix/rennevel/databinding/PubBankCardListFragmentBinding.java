/*
 * Gives typed access to the views of the pub_bank_card_list_fragment layout: a
 * SwipeWithRecyclerViewPullLayout, a RecyclerView, a WSearchView, two TextViews and a plain View,
 * all under a LinearLayout root. inflate builds the hierarchy and delegates to bind, while bind
 * alone serves a root that was inflated elsewhere. bind checks the six ids in declaration order
 * and throws on the first that is absent, so every field of a returned instance is non-null.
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

import com.brisatix.rennevel.R;
import com.brisatix.rennevel.ui.pull.swipe.SwipeWithRecyclerViewPullLayout;
import com.brisatix.ui.widget.WSearchView;

public final class PubBankCardListFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwipeWithRecyclerViewPullLayout incRefreshLayout;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final WSearchView searchView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvInfoEmpty;

  @NonNull
  public final View vShade;

  private PubBankCardListFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull SwipeWithRecyclerViewPullLayout incRefreshLayout, @NonNull RecyclerView rv,
      @NonNull WSearchView searchView, @NonNull TextView tvCancel, @NonNull TextView tvInfoEmpty,
      @NonNull View vShade) {
    this.rootView = rootView;
    this.incRefreshLayout = incRefreshLayout;
    this.rv = rv;
    this.searchView = searchView;
    this.tvCancel = tvCancel;
    this.tvInfoEmpty = tvInfoEmpty;
    this.vShade = vShade;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PubBankCardListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PubBankCardListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here. Adding the root happens separately
    // below and requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.pub_bank_card_list_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PubBankCardListFragmentBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so after a break it names exactly the view that was
    // not found. For example, if rv exists but search_view does not, the message reports
    // search_view and the remaining three lookups are skipped.
    missingId: {
      id = R.id.inc_refresh_layout;
      SwipeWithRecyclerViewPullLayout incRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (incRefreshLayout == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.search_view;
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

      id = R.id.v_shade;
      // vShade is held as a plain View, so this lookup accepts any view type carrying v_shade.
      View vShade = ViewBindings.findChildViewById(rootView, id);
      if (vShade == null) {
        break missingId;
      }

      return new PubBankCardListFragmentBinding((LinearLayout) rootView, incRefreshLayout, rv,
          searchView, tvCancel, tvInfoEmpty, vShade);
    }
    // Reached only through a break, so a missing view surfaces as a NullPointerException carrying
    // its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
