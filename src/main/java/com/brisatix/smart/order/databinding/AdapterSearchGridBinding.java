/*
 * Wraps one inflated adapter_search_grid view tree and holds typed references to its child views,
 * so callers reach them without doing their own lookups. Either inflate overload builds the tree
 * from the layout and hands its root to bind. bind resolves each child by resource id in a fixed
 * order and constructs the object only when every lookup succeeds. All view fields are final and
 * point into the single tree whose root getRoot returns.
 */
package com.brisatix.smart.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.brisatix.smart.order.R;

public final class AdapterSearchGridBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView emptyLayout;

  @NonNull
  public final TextView goodsDiscount;

  @NonNull
  public final ConstraintLayout goodsLayout;

  @NonNull
  public final TextView goodsName;

  @NonNull
  public final TextView goodsSurplus;

  /**
   * Not looked up by id: bind assigns the root view itself here, so this field and getRoot return
   * the same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout ivGoodsItem;

  @NonNull
  public final TextView ivGoodsPrice;

  @NonNull
  public final TextView ivGoodsPrice1;

  @NonNull
  public final TextView noSale;

  @NonNull
  public final LinearLayout noSaleLayout;

  @NonNull
  public final TextView selectNumber;

  /**
   * Private so that instances come only from bind, which has already checked that every argument
   * was found and is non-null.
   */
  private AdapterSearchGridBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView emptyLayout, @NonNull TextView goodsDiscount,
      @NonNull ConstraintLayout goodsLayout, @NonNull TextView goodsName,
      @NonNull TextView goodsSurplus, @NonNull ConstraintLayout ivGoodsItem,
      @NonNull TextView ivGoodsPrice, @NonNull TextView ivGoodsPrice1, @NonNull TextView noSale,
      @NonNull LinearLayout noSaleLayout, @NonNull TextView selectNumber) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.goodsDiscount = goodsDiscount;
    this.goodsLayout = goodsLayout;
    this.goodsName = goodsName;
    this.goodsSurplus = goodsSurplus;
    this.ivGoodsItem = ivGoodsItem;
    this.ivGoodsPrice = ivGoodsPrice;
    this.ivGoodsPrice1 = ivGoodsPrice1;
    this.noSale = noSale;
    this.noSaleLayout = noSaleLayout;
    this.selectNumber = selectNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container until the caller
   * adds it somewhere.
   */
  @NonNull
  public static AdapterSearchGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterSearchGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for that parent
    // while still returning the inflated root rather than parent, and bind needs that root as its
    // search root.
    View root = inflater.inflate(R.layout.adapter_search_grid, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose tree contains every id checked below, not only on views built by
   * inflate.
   */
  @NonNull
  public static AdapterSearchGridBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    int id;
    // Each break skips the return and goes to the throw below, so the first id that findViewById
    // cannot resolve, in the order listed, is the one reported; for example, if both goods_name
    // and no_sale are absent, the message names goods_name.
    missingId: {
      id = R.id.empty_layout;
      TextView emptyLayout = rootView.findViewById(id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.goods_discount;
      TextView goodsDiscount = rootView.findViewById(id);
      if (goodsDiscount == null) {
        break missingId;
      }

      id = R.id.goods_layout;
      ConstraintLayout goodsLayout = rootView.findViewById(id);
      if (goodsLayout == null) {
        break missingId;
      }

      id = R.id.goods_name;
      TextView goodsName = rootView.findViewById(id);
      if (goodsName == null) {
        break missingId;
      }

      id = R.id.goods_surplus;
      TextView goodsSurplus = rootView.findViewById(id);
      if (goodsSurplus == null) {
        break missingId;
      }

      // Not a lookup: the root is reused as ivGoodsItem, so a root that is not a ConstraintLayout
      // throws ClassCastException here, after five children were already found.
      ConstraintLayout ivGoodsItem = (ConstraintLayout) rootView;

      id = R.id.iv_goods_price;
      TextView ivGoodsPrice = rootView.findViewById(id);
      if (ivGoodsPrice == null) {
        break missingId;
      }

      id = R.id.iv_goods_price_1;
      TextView ivGoodsPrice1 = rootView.findViewById(id);
      if (ivGoodsPrice1 == null) {
        break missingId;
      }

      id = R.id.no_sale;
      TextView noSale = rootView.findViewById(id);
      if (noSale == null) {
        break missingId;
      }

      id = R.id.no_sale_layout;
      LinearLayout noSaleLayout = rootView.findViewById(id);
      if (noSaleLayout == null) {
        break missingId;
      }

      id = R.id.select_number;
      TextView selectNumber = rootView.findViewById(id);
      if (selectNumber == null) {
        break missingId;
      }

      return new AdapterSearchGridBinding((ConstraintLayout) rootView, emptyLayout, goodsDiscount,
          goodsLayout, goodsName, goodsSurplus, ivGoodsItem, ivGoodsPrice, ivGoodsPrice1, noSale,
          noSaleLayout, selectNumber);
    }
    // Converts the numeric id to its package:type/name string so the exception identifies the view
    // by a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
