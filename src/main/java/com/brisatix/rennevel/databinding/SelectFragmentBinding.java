/*
 * Inflates the select_fragment layout and keeps typed references to its three required children,
 * the RecyclerView, the SUISearchLayout and the empty-state LinearLayout, so callers can reach
 * them without repeated lookups. Both inflate overloads end in bind. bind finds each child in a
 * fixed order and builds the binding only when all three exist. Otherwise it throws, naming the
 * first id it could not find.
 */
package com.brisatix.rennevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltanix.ui.widget.SUISearchLayout;
import com.brisatix.rennevel.R;

public final class SelectFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvStores;

  @NonNull
  public final SUISearchLayout searchView;

  @NonNull
  public final LinearLayout storeEmpty;

  private SelectFragmentBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvStores,
      @NonNull SUISearchLayout searchView, @NonNull LinearLayout storeEmpty) {
    this.rootView = rootView;
    this.rvStores = rvStores;
    this.searchView = searchView;
    this.storeEmpty = storeEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the parent only supplies layout parameters.
    // Attachment happens below through addView, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.select_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      // Lookups run in the order rvStores, search_view, store_empty. For example, if rvStores is
      // present but search_view is absent, id still holds R.id.search_view at the break, and
      // store_empty is never searched.
      id = R.id.rvStores;
      RecyclerView rvStores = ViewBindings.findChildViewById(rootView, id);
      if (rvStores == null) {
        break missingId;
      }

      id = R.id.search_view;
      SUISearchLayout searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.store_empty;
      LinearLayout storeEmpty = ViewBindings.findChildViewById(rootView, id);
      if (storeEmpty == null) {
        break missingId;
      }

      // The root is cast rather than looked up. If the root is not a LinearLayout, a
      // ClassCastException is thrown, but only after all three child lookups have succeeded.
      return new SelectFragmentBinding((LinearLayout) rootView, rvStores, searchView, storeEmpty);
    }
    // getResourceName turns the id left by the break into its full package:type/entry name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
