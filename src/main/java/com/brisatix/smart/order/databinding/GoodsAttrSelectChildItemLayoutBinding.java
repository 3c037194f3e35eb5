/*
 * Binds goods_attr_select_child_item_layout, a ConstraintLayout root with two TextViews, item_name
 * and item_name_tip. inflate creates the tree and passes it to bind. bind reuses the root as
 * goodsItemRootLayout, then finds both TextViews by id. It returns the binding only when both
 * resolve and otherwise throws NullPointerException naming the first absent id.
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

public final class GoodsAttrSelectChildItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Aliases rootView rather than a separate child; bind fills it from the cast root.
   */
  @NonNull
  public final ConstraintLayout goodsItemRootLayout;

  @NonNull
  public final TextView itemName;

  @NonNull
  public final TextView itemNameTip;

  private GoodsAttrSelectChildItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout goodsItemRootLayout, @NonNull TextView itemName,
      @NonNull TextView itemNameTip) {
    this.rootView = rootView;
    this.goodsItemRootLayout = goodsItemRootLayout;
    this.itemName = itemName;
    this.itemNameTip = itemNameTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent means no container layout params and no attachment.
   */
  @NonNull
  public static GoodsAttrSelectChildItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GoodsAttrSelectChildItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.goods_attr_select_child_item_layout, parent, false);
    // Requires parent to be non-null, because addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GoodsAttrSelectChildItemLayoutBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    int id;
    missingId: {
      // The root cast runs first, so a root that is not a ConstraintLayout fails with
      // ClassCastException before any id is recorded.
      ConstraintLayout goodsItemRootLayout = (ConstraintLayout) rootView;

      id = R.id.item_name;
      TextView itemName = rootView.findViewById(id);
      if (itemName == null) {
        break missingId;
      }

      id = R.id.item_name_tip;
      TextView itemNameTip = rootView.findViewById(id);
      if (itemNameTip == null) {
        break missingId;
      }

      return new GoodsAttrSelectChildItemLayoutBinding((ConstraintLayout) rootView,
          goodsItemRootLayout, itemName, itemNameTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
