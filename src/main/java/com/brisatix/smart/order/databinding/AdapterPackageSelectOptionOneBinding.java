/*
 * Wraps the adapter_package_select_option_one layout: a LinearLayout root that also serves as
 * llSelect, plus a selection-sign ImageView and TextViews for name, price and SKU. inflate creates
 * the tree and delegates to bind. bind takes llSelect from the root, then resolves the remaining
 * four ids in order. It builds the binding only when all are found; otherwise it throws naming the
 * first missing id.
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

public final class AdapterPackageSelectOptionOneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llSelect;

  @NonNull
  public final ImageView rlSelectSign;

  @NonNull
  public final TextView tvGoodsName;

  @NonNull
  public final TextView tvGoodsPrice;

  @NonNull
  public final TextView tvGoodsSku;

  private AdapterPackageSelectOptionOneBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llSelect, @NonNull ImageView rlSelectSign,
      @NonNull TextView tvGoodsName, @NonNull TextView tvGoodsPrice,
      @NonNull TextView tvGoodsSku) {
    this.rootView = rootView;
    this.llSelect = llSelect;
    this.rlSelectSign = rlSelectSign;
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
  public static AdapterPackageSelectOptionOneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterPackageSelectOptionOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only shapes layout params; the root is attached
    // afterwards only when attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_package_select_option_one, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterPackageSelectOptionOneBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by resource name.
    int id;
    missingId: {
      // llSelect is the root itself, so getRoot() and llSelect return the same view. The cast
      // comes before any assignment to id, which is fine because no break can occur before
      // rl_select_sign sets id.
      LinearLayout llSelect = (LinearLayout) rootView;

      // Despite its name, rlSelectSign is looked up and stored as an ImageView, so the view with
      // this id must be an ImageView or a subclass.
      id = R.id.rl_select_sign;
      ImageView rlSelectSign = rootView.findViewById(id);
      if (rlSelectSign == null) {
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

      // Each break above follows an assignment of id, which is what lets the throw path below read
      // id; reaching here means all four lookups succeeded.
      return new AdapterPackageSelectOptionOneBinding((LinearLayout) rootView, llSelect,
          rlSelectSign, tvGoodsName, tvGoodsPrice, tvGoodsSku);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
