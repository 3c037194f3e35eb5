/*
 * Binds the settlement card layout: a LinearLayout root holding a price container, a RecyclerView
 * and seven text views. inflate builds the tree from the layout resource, adds it to a parent if
 * asked, and passes the root to bind. bind resolves all nine children in a fixed order. It either
 * returns a fully filled holder or throws a NullPointerException naming the first id it could not
 * find.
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

public final class SettleViewNormalCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llPrice;

  /**
   * Only the view is exposed; the binding sets no adapter or layout manager, so the caller must
   * supply both before any items show.
   */
  @NonNull
  public final RecyclerView recycleviewMaterial;

  @NonNull
  public final TextView tvDiscountDec;

  @NonNull
  public final TextView tvGoodsDiscount;

  @NonNull
  public final TextView tvGoodsName;

  @NonNull
  public final TextView tvGoodsPrice;

  @NonNull
  public final TextView tvGoodsSpec;

  @NonNull
  public final TextView tvPriceUnit;

  @NonNull
  public final TextView tvSpecAttributes;

  private SettleViewNormalCardBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llPrice, @NonNull RecyclerView recycleviewMaterial,
      @NonNull TextView tvDiscountDec, @NonNull TextView tvGoodsDiscount,
      @NonNull TextView tvGoodsName, @NonNull TextView tvGoodsPrice,
      @NonNull TextView tvGoodsSpec, @NonNull TextView tvPriceUnit,
      @NonNull TextView tvSpecAttributes) {
    this.rootView = rootView;
    this.llPrice = llPrice;
    this.recycleviewMaterial = recycleviewMaterial;
    this.tvDiscountDec = tvDiscountDec;
    this.tvGoodsDiscount = tvGoodsDiscount;
    this.tvGoodsName = tvGoodsName;
    this.tvGoodsPrice = tvGoodsPrice;
    this.tvGoodsSpec = tvGoodsSpec;
    this.tvPriceUnit = tvPriceUnit;
    this.tvSpecAttributes = tvSpecAttributes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettleViewNormalCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent, no layout params from one, and the root
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettleViewNormalCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root; when the flag is true, the next line adds it, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.settle_view_normal_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettleViewNormalCardBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported.
    int id;
    // findViewById searches the root and all its descendants, so these views need not be direct
    // children; if an id is duplicated, the first match found is used.
    missingId: {
      id = R.id.ll_price;
      LinearLayout llPrice = (LinearLayout) rootView.findViewById(id);
      if (llPrice == null) {
        break missingId;
      }

      id = R.id.recycleview_material;
      RecyclerView recycleviewMaterial = (RecyclerView) rootView.findViewById(id);
      if (recycleviewMaterial == null) {
        break missingId;
      }

      id = R.id.tv_discount_dec;
      TextView tvDiscountDec = (TextView) rootView.findViewById(id);
      if (tvDiscountDec == null) {
        break missingId;
      }

      id = R.id.tv_goods_discount;
      TextView tvGoodsDiscount = (TextView) rootView.findViewById(id);
      if (tvGoodsDiscount == null) {
        break missingId;
      }

      // Although other card layouts also use tv_goods_name, the lookup searches only this root, so
      // a card elsewhere in the window cannot satisfy it.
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

      id = R.id.tv_spec_attributes;
      TextView tvSpecAttributes = (TextView) rootView.findViewById(id);
      if (tvSpecAttributes == null) {
        break missingId;
      }

      return new SettleViewNormalCardBinding((LinearLayout) rootView, llPrice, recycleviewMaterial,
          tvDiscountDec, tvGoodsDiscount, tvGoodsName, tvGoodsPrice, tvGoodsSpec, tvPriceUnit,
          tvSpecAttributes);
    }
    // id holds the last id set before the break; if tv_price_unit is missing, the seven earlier
    // lookups passed and the message names tv_price_unit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
