/*
 * Wraps a cart item view tree in a holder of typed child references. inflate builds the tree from
 * R.layout.item_goods_cart and passes its root to bind, which finds each required child by id and
 * hands them to the private constructor. Callers then use two image views and nine text views
 * through public final fields, and reach the root through getRoot. bind throws instead of
 * returning a partly filled holder, so every field is set once a holder exists.
 */
package com.brisatix.smart.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.brisatix.smart.order.R;

public final class ItemGoodsCartBinding implements ViewBinding {
  /**
   * Top-level view, reachable only through getRoot as the ViewBinding contract requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivReduce;

  @NonNull
  public final TextView tvCountRemaining;

  @NonNull
  public final TextView tvDiscountInfo;

  @NonNull
  public final TextView tvDiscountPrice;

  @NonNull
  public final TextView tvFeed;

  @NonNull
  public final TextView tvGoodsCount;

  @NonNull
  public final TextView tvGoodsName;

  @NonNull
  public final TextView tvOriginalPrice;

  @NonNull
  public final TextView tvRmbUnit;

  @NonNull
  public final TextView tvSpecification;

  /**
   * Only stores references; the private constructor is called solely from bind after every lookup
   * has passed.
   */
  private ItemGoodsCartBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivAdd,
      @NonNull ImageView ivReduce, @NonNull TextView tvCountRemaining,
      @NonNull TextView tvDiscountInfo, @NonNull TextView tvDiscountPrice, @NonNull TextView tvFeed,
      @NonNull TextView tvGoodsCount, @NonNull TextView tvGoodsName,
      @NonNull TextView tvOriginalPrice, @NonNull TextView tvRmbUnit,
      @NonNull TextView tvSpecification) {
    this.rootView = rootView;
    this.ivAdd = ivAdd;
    this.ivReduce = ivReduce;
    this.tvCountRemaining = tvCountRemaining;
    this.tvDiscountInfo = tvDiscountInfo;
    this.tvDiscountPrice = tvDiscountPrice;
    this.tvFeed = tvFeed;
    this.tvGoodsCount = tvGoodsCount;
    this.tvGoodsName = tvGoodsName;
    this.tvOriginalPrice = tvOriginalPrice;
    this.tvRmbUnit = tvRmbUnit;
    this.tvSpecification = tvSpecification;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root is left detached and gets no layout params derived from a
   * parent.
   */
  @NonNull
  public static ItemGoodsCartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGoodsCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the parent only supplies matching layout
    // params and the new root, not the parent, is returned; attaching is done below.
    View root = inflater.inflate(R.layout.item_goods_cart, parent, false);
    // With attachToParent true, parent must be non-null because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGoodsCartBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be reported by name.
    int id;
    // A break skips the return and falls to the error path with id holding the failed lookup. For
    // example, if tv_feed is absent, the first five lookups pass, id is R.id.tv_feed and the
    // remaining ids are never checked.
    missingId: {
      id = R.id.iv_add;
      ImageView ivAdd = rootView.findViewById(id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.iv_reduce;
      ImageView ivReduce = rootView.findViewById(id);
      if (ivReduce == null) {
        break missingId;
      }

      id = R.id.tv_count_remaining;
      TextView tvCountRemaining = rootView.findViewById(id);
      if (tvCountRemaining == null) {
        break missingId;
      }

      id = R.id.tv_discount_info;
      TextView tvDiscountInfo = rootView.findViewById(id);
      if (tvDiscountInfo == null) {
        break missingId;
      }

      id = R.id.tv_discount_price;
      TextView tvDiscountPrice = rootView.findViewById(id);
      if (tvDiscountPrice == null) {
        break missingId;
      }

      id = R.id.tv_feed;
      TextView tvFeed = rootView.findViewById(id);
      if (tvFeed == null) {
        break missingId;
      }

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

      id = R.id.tv_original_price;
      TextView tvOriginalPrice = rootView.findViewById(id);
      if (tvOriginalPrice == null) {
        break missingId;
      }

      id = R.id.tv_rmb_unit;
      TextView tvRmbUnit = rootView.findViewById(id);
      if (tvRmbUnit == null) {
        break missingId;
      }

      id = R.id.tv_specification;
      TextView tvSpecification = rootView.findViewById(id);
      if (tvSpecification == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; rootView must itself be a ConstraintLayout
      // or this cast throws ClassCastException.
      return new ItemGoodsCartBinding((ConstraintLayout) rootView, ivAdd, ivReduce,
          tvCountRemaining, tvDiscountInfo, tvDiscountPrice, tvFeed, tvGoodsCount, tvGoodsName,
          tvOriginalPrice, tvRmbUnit, tvSpecification);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
