/*
 * Holds typed references into one inflated adapter_search_history tree: a RelativeLayout root plus
 * two TextViews. inflate builds the tree and passes its root to bind. bind finds the children by
 * id and returns the binding only if both exist; otherwise it throws NullPointerException naming
 * the first missing id.
 */
package com.brisatix.smart.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brisatix.smart.order.R;

public final class AdapterSearchHistoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView; bind reuses the root by casting it rather than searching for it.
   */
  @NonNull
  public final RelativeLayout goodsItemRootLayout;

  @NonNull
  public final TextView itemName;

  @NonNull
  public final TextView selectNumber;

  private AdapterSearchHistoryBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout goodsItemRootLayout, @NonNull TextView itemName,
      @NonNull TextView selectNumber) {
    this.rootView = rootView;
    this.goodsItemRootLayout = goodsItemRootLayout;
    this.itemName = itemName;
    this.selectNumber = selectNumber;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterSearchHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterSearchHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives parent only to derive layout params. Attaching happens below, so the
    // returned view is the inflated root, not parent.
    View root = inflater.inflate(R.layout.adapter_search_history, parent, false);
    // Requires a non-null parent when true, since addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterSearchHistoryBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    int id;
    missingId: {
      // This cast throws ClassCastException if rootView is not a RelativeLayout, before any id
      // lookup runs.
      RelativeLayout goodsItemRootLayout = (RelativeLayout) rootView;

      id = R.id.item_name;
      TextView itemName = rootView.findViewById(id);
      if (itemName == null) {
        break missingId;
      }

      id = R.id.select_number;
      TextView selectNumber = rootView.findViewById(id);
      if (selectNumber == null) {
        break missingId;
      }

      return new AdapterSearchHistoryBinding((RelativeLayout) rootView, goodsItemRootLayout,
          itemName, selectNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
