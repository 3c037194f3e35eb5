/*
 * Gives typed access to the views of the sub_bank_card_list_fragment layout, rooted in a
 * LinearLayout. Both inflate overloads inflate the layout and delegate to bind, which is also
 * usable on an already inflated view. bind looks up seven required child IDs in order and calls
 * the private constructor only when all of them resolve. At the first missing ID, bind throws with
 * that ID's resource name.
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

public final class SubBankCardListFragmentBinding implements ViewBinding {
  /**
   * Returned by getRoot with its LinearLayout type, so callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwipeWithRecyclerViewPullLayout incRefreshLayout;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final WSearchView searchView;

  @NonNull
  public final TextView subBankCardTip;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvInfoEmpty;

  /**
   * Declared as plain View, so the v_shade lookup accepts a view of any class.
   */
  @NonNull
  public final View vShade;

  /**
   * Private, so every instance comes from bind with all seven views non-null.
   */
  private SubBankCardListFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull SwipeWithRecyclerViewPullLayout incRefreshLayout, @NonNull RecyclerView rv,
      @NonNull WSearchView searchView, @NonNull TextView subBankCardTip, @NonNull TextView tvCancel,
      @NonNull TextView tvInfoEmpty, @NonNull View vShade) {
    this.rootView = rootView;
    this.incRefreshLayout = incRefreshLayout;
    this.rv = rv;
    this.searchView = searchView;
    this.subBankCardTip = subBankCardTip;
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
  public static SubBankCardListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so no container layout params are applied and the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubBankCardListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns this layout's root; the parent, when given, only
    // shapes layout params.
    View root = inflater.inflate(R.layout.sub_bank_card_list_fragment, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubBankCardListFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its ID in id before searching, so after a break id holds the first
    // failure. If search_view and tv_cancel are both absent, the message names search_view.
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

      id = R.id.sub_bank_card_tip;
      TextView subBankCardTip = ViewBindings.findChildViewById(rootView, id);
      if (subBankCardTip == null) {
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
      View vShade = ViewBindings.findChildViewById(rootView, id);
      if (vShade == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new SubBankCardListFragmentBinding((LinearLayout) rootView, incRefreshLayout, rv,
          searchView, subBankCardTip, tvCancel, tvInfoEmpty, vShade);
    }
    // Maps the numeric ID to its package:type/name string for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
