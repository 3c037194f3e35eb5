/*
 * Binds the search item layout, whose ConstraintLayout root holds one TextView child. bind casts
 * the root, looks up the single child by id, and throws with that id's resource name when the
 * child is absent.
 */
package com.brisatix.smart.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.brisatix.smart.order.R;

public final class SearchItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, taken from the root by a cast rather than by a lookup.
   */
  @NonNull
  public final ConstraintLayout goodsItemRootLayout;

  @NonNull
  public final TextView searchGoodsName;

  private SearchItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout goodsItemRootLayout, @NonNull TextView searchGoodsName) {
    this.rootView = rootView;
    this.goodsItemRootLayout = goodsItemRootLayout;
    this.searchGoodsName = searchGoodsName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.search_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchItemLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported.
    int id;
    // The root cast comes before any id is assigned, so only the child lookup may break; under
    // Java's definite-assignment rule, a break placed before the first id assignment would not
    // compile.
    missingId: {
      // A root that is not a ConstraintLayout fails here with ClassCastException, not with the
      // missing-view message.
      ConstraintLayout goodsItemRootLayout = (ConstraintLayout) rootView;

      id = R.id.search_goods_name;
      TextView searchGoodsName = (TextView) rootView.findViewById(id);
      if (searchGoodsName == null) {
        break missingId;
      }

      return new SearchItemLayoutBinding((ConstraintLayout) rootView, goodsItemRootLayout,
          searchGoodsName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
