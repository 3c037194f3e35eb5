/*
 * Binds R.layout.item_weight_goods_cart to typed fields. inflate creates the tree and hands its
 * root to bind, which resolves ten children by id and passes them to the private constructor.
 * Unlike the item holders above, it exposes a CustomEditText and a single ImageView, alongside
 * eight text views. bind either returns a fully populated holder or throws.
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
import com.brisatix.smart.order.ui.shopcart.CustomEditText;

public final class ItemWeightGoodsCartBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the app's CustomEditText, so the layout must declare that class under
   * et_weight_input; a plain EditText with this id would throw ClassCastException in bind.
   */
  @NonNull
  public final CustomEditText etWeightInput;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final TextView tvDiscountInfo;

  @NonNull
  public final TextView tvDiscountPrice;

  @NonNull
  public final TextView tvFeed;

  @NonNull
  public final TextView tvGoodsName;

  @NonNull
  public final TextView tvOriginalPrice;

  @NonNull
  public final TextView tvRmbUnit;

  @NonNull
  public final TextView tvSpecification;

  @NonNull
  public final TextView tvWeightUnit;

  /**
   * Plain assignment of the root and ten children; no listeners or text are set, leaving all
   * behaviour to the caller.
   */
  private ItemWeightGoodsCartBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomEditText etWeightInput, @NonNull ImageView ivDelete,
      @NonNull TextView tvDiscountInfo, @NonNull TextView tvDiscountPrice,
      @NonNull TextView tvFeed, @NonNull TextView tvGoodsName,
      @NonNull TextView tvOriginalPrice, @NonNull TextView tvRmbUnit,
      @NonNull TextView tvSpecification, @NonNull TextView tvWeightUnit) {
    this.rootView = rootView;
    this.etWeightInput = etWeightInput;
    this.ivDelete = ivDelete;
    this.tvDiscountInfo = tvDiscountInfo;
    this.tvDiscountPrice = tvDiscountPrice;
    this.tvFeed = tvFeed;
    this.tvGoodsName = tvGoodsName;
    this.tvOriginalPrice = tvOriginalPrice;
    this.tvRmbUnit = tvRmbUnit;
    this.tvSpecification = tvSpecification;
    this.tvWeightUnit = tvWeightUnit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Creates a detached root with no parent; the caller adds it somewhere itself, if at all.
   */
  @NonNull
  public static ItemWeightGoodsCartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWeightGoodsCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params for the root while attaching is left to the flag check below,
    // so the view is never added to parent twice.
    View root = inflater.inflate(R.layout.item_weight_goods_cart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The returned holder's getRoot is this same root, whether attached or not.
    return bind(root);
  }

  /**
   * Checks children in field order, starting with et_weight_input, and reports only the first
   * absent one.
   */
  @NonNull
  public static ItemWeightGoodsCartBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be reported by name.
    int id;
    // Each failed check breaks out of this labelled block instead of throwing inline, so the
    // single error path below serves all ten lookups.
    missingId: {
      id = R.id.et_weight_input;
      CustomEditText etWeightInput = rootView.findViewById(id);
      if (etWeightInput == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = rootView.findViewById(id);
      if (ivDelete == null) {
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

      id = R.id.tv_weight_unit;
      TextView tvWeightUnit = rootView.findViewById(id);
      if (tvWeightUnit == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after every child has been found.
      return new ItemWeightGoodsCartBinding((ConstraintLayout) rootView, etWeightInput, ivDelete,
          tvDiscountInfo, tvDiscountPrice, tvFeed, tvGoodsName, tvOriginalPrice, tvRmbUnit,
          tvSpecification, tvWeightUnit);
    }
    // Resource name of the failed id, for example the full name of tv_weight_unit if only that
    // view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
