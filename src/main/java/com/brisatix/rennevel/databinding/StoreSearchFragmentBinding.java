/*
 * Gives typed access to the views of the store_search_fragment layout, rooted in a
 * ConstraintLayout. inflate builds the tree and delegates to bind. bind checks six required child
 * IDs in order. Only when all six resolve does it construct the binding; otherwise it throws with
 * the name of the first ID that failed.
 */
package com.brisatix.rennevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltanix.ui.widget.SUISearchLayout;
import com.weltanix.ui.widget.refresh.SUIRefreshLayout;
import com.brisatix.rennevel.R;

public final class StoreSearchFragmentBinding implements ViewBinding {
  /**
   * Exposed only via getRoot, typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SUIRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout rlInfoEmpty;

  @NonNull
  public final RecyclerView rvStore;

  @NonNull
  public final SUISearchLayout search;

  @NonNull
  public final TextView tvInfoEmpty;

  /**
   * Typed as plain View, so any view class carrying the v_shade ID is accepted here.
   */
  @NonNull
  public final View vShade;

  /**
   * Private, so bind alone creates instances, and only with all six views found.
   */
  private StoreSearchFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull SUIRefreshLayout refreshLayout, @NonNull RelativeLayout rlInfoEmpty,
      @NonNull RecyclerView rvStore, @NonNull SUISearchLayout search,
      @NonNull TextView tvInfoEmpty, @NonNull View vShade) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.rlInfoEmpty = rlInfoEmpty;
    this.rvStore = rvStore;
    this.search = search;
    this.tvInfoEmpty = tvInfoEmpty;
    this.vShade = vShade;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreSearchFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, so the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoreSearchFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is this layout's root; any parent given is used
    // just for layout params.
    View root = inflater.inflate(R.layout.store_search_fragment, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; otherwise addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoreSearchFragmentBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so after a break it names the first missing view, for
    // example rv_store when both rv_store and v_shade are absent.
    missingId: {
      id = R.id.refresh_layout;
      SUIRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rl_info_empty;
      RelativeLayout rlInfoEmpty = ViewBindings.findChildViewById(rootView, id);
      if (rlInfoEmpty == null) {
        break missingId;
      }

      id = R.id.rv_store;
      RecyclerView rvStore = ViewBindings.findChildViewById(rootView, id);
      if (rvStore == null) {
        break missingId;
      }

      id = R.id.search;
      SUISearchLayout search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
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

      // ClassCastException results if the root passed in is not a ConstraintLayout.
      return new StoreSearchFragmentBinding((ConstraintLayout) rootView, refreshLayout, rlInfoEmpty,
          rvStore, search, tvInfoEmpty, vShade);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
