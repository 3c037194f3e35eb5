/*
 * Gives typed access to the views of R.layout.item_package_goods_cart. inflate builds the tree and
 * passes its root to bind, which resolves ten required children by id, including a RecyclerView,
 * and passes them with the root to the private constructor. The holder sets no data, adapter or
 * listeners; callers configure rlvPackageDetail and the text views through the public final
 * fields. Construction happens only when every child is found, so no field is null on a returned
 * holder.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.brisatix.smart.order.R;

public final class ItemPackageGoodsCartBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivReduce;

  /**
   * bind sets neither an adapter nor a layout manager on it; that is left to the caller or the
   * layout.
   */
  @NonNull
  public final RecyclerView rlvPackageDetail;

  @NonNull
  public final TextView tvCountRemaining;

  @NonNull
  public final TextView tvDiscountPrice;

  @NonNull
  public final TextView tvExpandDetail;

  @NonNull
  public final TextView tvGoodsCount;

  @NonNull
  public final TextView tvGoodsName;

  @NonNull
  public final TextView tvOriginalPrice;

  @NonNull
  public final TextView tvRmbUnit;

  /**
   * Assigns the references in the same order bind looks them up; it performs no checks itself.
   */
  private ItemPackageGoodsCartBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAdd, @NonNull ImageView ivReduce,
      @NonNull RecyclerView rlvPackageDetail, @NonNull TextView tvCountRemaining,
      @NonNull TextView tvDiscountPrice, @NonNull TextView tvExpandDetail,
      @NonNull TextView tvGoodsCount, @NonNull TextView tvGoodsName,
      @NonNull TextView tvOriginalPrice, @NonNull TextView tvRmbUnit) {
    this.rootView = rootView;
    this.ivAdd = ivAdd;
    this.ivReduce = ivReduce;
    this.rlvPackageDetail = rlvPackageDetail;
    this.tvCountRemaining = tvCountRemaining;
    this.tvDiscountPrice = tvDiscountPrice;
    this.tvExpandDetail = tvExpandDetail;
    this.tvGoodsCount = tvGoodsCount;
    this.tvGoodsName = tvGoodsName;
    this.tvOriginalPrice = tvOriginalPrice;
    this.tvRmbUnit = tvRmbUnit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as calling the three-argument form with no parent and no attaching.
   */
  @NonNull
  public static ItemPackageGoodsCartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPackageGoodsCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the root get layout params of the parent's
    // type, while the actual add stays under the caller's flag.
    View root = inflater.inflate(R.layout.item_package_goods_cart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails fast on the first absent child, in the order iv_add, iv_reduce, rlv_package_detail, then
   * the text views; its result is never null.
   */
  @NonNull
  public static ItemPackageGoodsCartBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be reported by name.
    int id;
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

      id = R.id.rlv_package_detail;
      // The cast to RecyclerView comes from the variable type, so a view with this id of another
      // class fails with ClassCastException rather than the missing-view path.
      RecyclerView rlvPackageDetail = rootView.findViewById(id);
      if (rlvPackageDetail == null) {
        break missingId;
      }

      id = R.id.tv_count_remaining;
      TextView tvCountRemaining = rootView.findViewById(id);
      if (tvCountRemaining == null) {
        break missingId;
      }

      id = R.id.tv_discount_price;
      TextView tvDiscountPrice = rootView.findViewById(id);
      if (tvDiscountPrice == null) {
        break missingId;
      }

      id = R.id.tv_expand_detail;
      TextView tvExpandDetail = rootView.findViewById(id);
      if (tvExpandDetail == null) {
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

      // Reached only after ten successful lookups; the root is cast, so a layout whose top view is
      // not a ConstraintLayout throws here.
      return new ItemPackageGoodsCartBinding((ConstraintLayout) rootView, ivAdd, ivReduce,
          rlvPackageDetail, tvCountRemaining, tvDiscountPrice, tvExpandDetail, tvGoodsCount,
          tvGoodsName, tvOriginalPrice, tvRmbUnit);
    }
    // id still holds the last id assigned before the break, which is exactly the one that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
