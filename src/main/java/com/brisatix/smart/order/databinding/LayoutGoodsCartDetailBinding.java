/*
 * Gives typed access to R.layout.layout_goods_cart_detail. inflate builds the tree, and bind
 * resolves a MaxHeightRecyclerView and three text views by id. The root also appears as the public
 * ctlRoot field, so ctlRoot and getRoot refer to the same object. bind returns a complete holder
 * or throws naming the first absent id.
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
import com.brisatix.smart.order.ui.popup.MaxHeightRecyclerView;

public final class LayoutGoodsCartDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not looked up by id: bind casts rootView itself, so this is always the same instance getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout ctlRoot;

  /**
   * Typed as the app's MaxHeightRecyclerView, so the layout must use that class for
   * rlv_goods_info.
   */
  @NonNull
  public final MaxHeightRecyclerView rlvGoodsInfo;

  @NonNull
  public final TextView tvClearGoods;

  @NonNull
  public final TextView tvDiscountExplain;

  @NonNull
  public final TextView tvSelectedTitle;

  private LayoutGoodsCartDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout ctlRoot, @NonNull MaxHeightRecyclerView rlvGoodsInfo,
      @NonNull TextView tvClearGoods, @NonNull TextView tvDiscountExplain,
      @NonNull TextView tvSelectedTitle) {
    this.rootView = rootView;
    this.ctlRoot = ctlRoot;
    this.rlvGoodsInfo = rlvGoodsInfo;
    this.tvClearGoods = tvClearGoods;
    this.tvDiscountExplain = tvDiscountExplain;
    this.tvSelectedTitle = tvSelectedTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGoodsCartDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGoodsCartDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The new root, not parent, is what inflate returns here because attachToRoot is false; bind
    // needs that root.
    View root = inflater.inflate(R.layout.layout_goods_cart_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGoodsCartDetailBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      // The root cast happens before any lookup, so a non-ConstraintLayout root throws
      // ClassCastException even when all children exist.
      ConstraintLayout ctlRoot = (ConstraintLayout) rootView;

      // Only four ids are checked; the first absent one stops the search.
      id = R.id.rlv_goods_info;
      MaxHeightRecyclerView rlvGoodsInfo = rootView.findViewById(id);
      if (rlvGoodsInfo == null) {
        break missingId;
      }

      id = R.id.tv_clear_goods;
      TextView tvClearGoods = rootView.findViewById(id);
      if (tvClearGoods == null) {
        break missingId;
      }

      id = R.id.tv_discount_explain;
      TextView tvDiscountExplain = rootView.findViewById(id);
      if (tvDiscountExplain == null) {
        break missingId;
      }

      id = R.id.tv_selected_title;
      TextView tvSelectedTitle = rootView.findViewById(id);
      if (tvSelectedTitle == null) {
        break missingId;
      }

      return new LayoutGoodsCartDetailBinding((ConstraintLayout) rootView, ctlRoot, rlvGoodsInfo,
          tvClearGoods, tvDiscountExplain, tvSelectedTitle);
    }
    // id holds the failed lookup; a failed root cast never reaches here, since it throws instead
    // of breaking.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
