/*
 * Wraps the adapter_package_select_option_more layout: a LinearLayout root with add and remove
 * icons, a remove container and TextViews for count, name, price and SKU. inflate builds the tree
 * and hands it to bind. bind resolves seven children by id in declaration order. llSelect is not
 * looked up but taken from the root itself, so the binding's getRoot() and llSelect return the
 * same view. Construction happens only after every lookup succeeds; otherwise the first missing id
 * is reported in a NullPointerException.
 */
package com.brisatix.smart.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brisatix.smart.order.R;

public final class AdapterPackageSelectOptionMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivGoodsAdd;

  @NonNull
  public final ImageView ivGoodsRemove;

  @NonNull
  public final LinearLayout llGoodsRemove;

  @NonNull
  public final LinearLayout llSelect;

  @NonNull
  public final TextView tvGoodsCount;

  @NonNull
  public final TextView tvGoodsName;

  @NonNull
  public final TextView tvGoodsPrice;

  @NonNull
  public final TextView tvGoodsSku;

  private AdapterPackageSelectOptionMoreBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivGoodsAdd, @NonNull ImageView ivGoodsRemove,
      @NonNull LinearLayout llGoodsRemove, @NonNull LinearLayout llSelect,
      @NonNull TextView tvGoodsCount, @NonNull TextView tvGoodsName, @NonNull TextView tvGoodsPrice,
      @NonNull TextView tvGoodsSku) {
    this.rootView = rootView;
    this.ivGoodsAdd = ivGoodsAdd;
    this.ivGoodsRemove = ivGoodsRemove;
    this.llGoodsRemove = llGoodsRemove;
    this.llSelect = llSelect;
    this.tvGoodsCount = tvGoodsCount;
    this.tvGoodsName = tvGoodsName;
    this.tvGoodsPrice = tvGoodsPrice;
    this.tvGoodsSku = tvGoodsSku;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterPackageSelectOptionMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterPackageSelectOptionMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to produce layout params here; attaching, when requested, is done by
    // the explicit addView below.
    View root = inflater.inflate(R.layout.adapter_package_select_option_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterPackageSelectOptionMoreBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by resource name.
    int id;
    missingId: {
      // The lookup order here fixes which id is reported when several are missing: iv_goods_add
      // first, tv_goods_sku last.
      id = R.id.iv_goods_add;
      ImageView ivGoodsAdd = rootView.findViewById(id);
      if (ivGoodsAdd == null) {
        break missingId;
      }

      id = R.id.iv_goods_remove;
      ImageView ivGoodsRemove = rootView.findViewById(id);
      if (ivGoodsRemove == null) {
        break missingId;
      }

      id = R.id.ll_goods_remove;
      LinearLayout llGoodsRemove = rootView.findViewById(id);
      if (llGoodsRemove == null) {
        break missingId;
      }

      // llSelect is the root itself, so it has no lookup, no null check and no update to id; a
      // non-LinearLayout root throws ClassCastException here rather than reaching the missing-view
      // path.
      LinearLayout llSelect = (LinearLayout) rootView;

      id = R.id.tv_goods_count;
      TextView tvGoodsCount = rootView.findViewById(id);
      if (tvGoodsCount == null) {
        break missingId;
      }

      id = R.id.tv_goods_name;
      TextView tvGoodsName = rootView.findViewById(id);
      if (tvGoodsName == null) {
        break missingId;
      }

      id = R.id.tv_goods_price;
      TextView tvGoodsPrice = rootView.findViewById(id);
      if (tvGoodsPrice == null) {
        break missingId;
      }

      id = R.id.tv_goods_sku;
      TextView tvGoodsSku = rootView.findViewById(id);
      if (tvGoodsSku == null) {
        break missingId;
      }

      // rootView is passed twice in effect, once as the root and once as llSelect, so listeners
      // set on either act on the same view.
      return new AdapterPackageSelectOptionMoreBinding((LinearLayout) rootView, ivGoodsAdd,
          ivGoodsRemove, llGoodsRemove, llSelect, tvGoodsCount, tvGoodsName, tvGoodsPrice,
          tvGoodsSku);
    }
    // id holds the failed lookup's resource id, never llSelect's, because the root cast above does
    // not touch id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
