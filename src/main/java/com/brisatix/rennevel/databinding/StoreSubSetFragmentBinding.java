/*
 * Gives typed access to the four child views of the store_sub_set_fragment layout under a
 * LinearLayout root. The inflate overloads inflate the layout and pass the root to bind. bind
 * resolves the IDs in order and builds the binding only if all are present; otherwise it throws,
 * naming the first missing one.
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

import com.flyco.tablayout.CommonTabLayout;
import com.weltanix.ui.widget.refresh.SUIRefreshLayout;
import com.brisatix.rennevel.R;

public final class StoreSubSetFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SUIRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final CommonTabLayout tab;

  @NonNull
  public final TextView tvEmpty;

  /**
   * Only bind reaches this, and only once all four lookups are non-null.
   */
  private StoreSubSetFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull SUIRefreshLayout refreshLayout, @NonNull RecyclerView rvList,
      @NonNull CommonTabLayout tab, @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.rvList = rvList;
    this.tab = tab;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreSubSetFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoreSubSetFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root, not the parent, is what gets bound.
    View root = inflater.inflate(R.layout.store_sub_set_fragment, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoreSubSetFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Because id is set before every lookup, the break leaves it on the first absent ID; with only
    // tv_empty missing, the first three lookups all succeed first.
    missingId: {
      id = R.id.refresh_layout;
      SUIRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tab;
      // The lookup result is cast to CommonTabLayout on assignment, so a different view class
      // under this ID throws ClassCastException.
      CommonTabLayout tab = ViewBindings.findChildViewById(rootView, id);
      if (tab == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new StoreSubSetFragmentBinding((LinearLayout) rootView, refreshLayout, rvList, tab,
          tvEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
