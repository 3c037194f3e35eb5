/*
 * Binds the package settlement card, whose LinearLayout root holds a price container, a
 * RecyclerView and six text views, one of them an expand label. The two inflate overloads create
 * the tree and pass it to bind. bind fetches the eight children by id in a fixed order, stops at
 * the first absent one and throws with its resource name, so every field of a returned holder is
 * non-null.
 */
package com.brisatix.smart.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.brisatix.smart.order.R;

public final class SettleViewPackageCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llPrice;

  /**
   * The binding exposes the list only; the adapter and layout manager come from the caller.
   */
  @NonNull
  public final RecyclerView recycleview;

  @NonNull
  public final TextView tvGoodsDiscount;

  @NonNull
  public final TextView tvGoodsExpand;

  @NonNull
  public final TextView tvGoodsName;

  @NonNull
  public final TextView tvGoodsPrice;

  @NonNull
  public final TextView tvGoodsSpec;

  @NonNull
  public final TextView tvPriceUnit;

  private SettleViewPackageCardBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llPrice, @NonNull RecyclerView recycleview,
      @NonNull TextView tvGoodsDiscount, @NonNull TextView tvGoodsExpand,
      @NonNull TextView tvGoodsName, @NonNull TextView tvGoodsPrice,
      @NonNull TextView tvGoodsSpec, @NonNull TextView tvPriceUnit) {
    this.rootView = rootView;
    this.llPrice = llPrice;
    this.recycleview = recycleview;
    this.tvGoodsDiscount = tvGoodsDiscount;
    this.tvGoodsExpand = tvGoodsExpand;
    this.tvGoodsName = tvGoodsName;
    this.tvGoodsPrice = tvGoodsPrice;
    this.tvGoodsSpec = tvGoodsSpec;
    this.tvPriceUnit = tvPriceUnit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettleViewPackageCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the root has no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettleViewPackageCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.settle_view_package_card, parent, false);
    // Needs a non-null parent; because the inflater above was passed false, this add is the only
    // attachment of the root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettleViewPackageCardBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported.
    int id;
    // The labeled block gives every failed lookup one shared exit; Java's definite-assignment rule
    // accepts the throw path because id is set before each break.
    missingId: {
      id = R.id.ll_price;
      LinearLayout llPrice = (LinearLayout) rootView.findViewById(id);
      if (llPrice == null) {
        break missingId;
      }

      id = R.id.recycleview;
      RecyclerView recycleview = (RecyclerView) rootView.findViewById(id);
      if (recycleview == null) {
        break missingId;
      }

      id = R.id.tv_goods_discount;
      TextView tvGoodsDiscount = (TextView) rootView.findViewById(id);
      if (tvGoodsDiscount == null) {
        break missingId;
      }

      id = R.id.tv_goods_expand;
      TextView tvGoodsExpand = (TextView) rootView.findViewById(id);
      if (tvGoodsExpand == null) {
        break missingId;
      }

      id = R.id.tv_goods_name;
      TextView tvGoodsName = (TextView) rootView.findViewById(id);
      if (tvGoodsName == null) {
        break missingId;
      }

      id = R.id.tv_goods_price;
      TextView tvGoodsPrice = (TextView) rootView.findViewById(id);
      if (tvGoodsPrice == null) {
        break missingId;
      }

      id = R.id.tv_goods_spec;
      TextView tvGoodsSpec = (TextView) rootView.findViewById(id);
      if (tvGoodsSpec == null) {
        break missingId;
      }

      id = R.id.tv_price_unit;
      TextView tvPriceUnit = (TextView) rootView.findViewById(id);
      if (tvPriceUnit == null) {
        break missingId;
      }

      // The root cast runs only after all eight lookups succeed, so a wrong root type shows up as
      // ClassCastException, and only when every id resolves.
      return new SettleViewPackageCardBinding((LinearLayout) rootView, llPrice, recycleview,
          tvGoodsDiscount, tvGoodsExpand, tvGoodsName, tvGoodsPrice, tvGoodsSpec, tvPriceUnit);
    }
    // For example, with ll_price, recycleview and tv_goods_discount found but tv_goods_expand
    // absent, id is R.id.tv_goods_expand and getResourceName gives its package-qualified name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
