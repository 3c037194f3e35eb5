/*
 * Wraps the adapter_package_option_list layout: a RelativeLayout root with delete and edit
 * LinearLayouts and a goods-name TextView. inflate builds the tree and delegates to bind. bind
 * finds the three children in a fixed order and returns a binding only when all exist. Otherwise
 * it throws a NullPointerException naming the first missing id, so callers never receive a binding
 * with an absent delete or edit container.
 */
package com.brisatix.smart.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brisatix.smart.order.R;

public final class AdapterPackageOptionListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llDelete;

  @NonNull
  public final LinearLayout llEdit;

  @NonNull
  public final TextView tvGoodsName;

  private AdapterPackageOptionListBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llDelete, @NonNull LinearLayout llEdit, @NonNull TextView tvGoodsName) {
    this.rootView = rootView;
    this.llDelete = llDelete;
    this.llEdit = llEdit;
    this.tvGoodsName = tvGoodsName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterPackageOptionListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterPackageOptionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends its layout params without receiving the view; addView runs only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_package_option_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterPackageOptionListBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by resource name.
    int id;
    missingId: {
      id = R.id.ll_delete;
      LinearLayout llDelete = rootView.findViewById(id);
      if (llDelete == null) {
        break missingId;
      }

      id = R.id.ll_edit;
      LinearLayout llEdit = rootView.findViewById(id);
      if (llEdit == null) {
        break missingId;
      }

      // tv_goods_name is also looked up by other bindings in this package, but findViewById
      // searches only within this root, so the id resolves to this layout's own view.
      id = R.id.tv_goods_name;
      TextView tvGoodsName = rootView.findViewById(id);
      if (tvGoodsName == null) {
        break missingId;
      }

      // The RelativeLayout cast matches the root type declared by the field; a layout with another
      // root type fails here with a ClassCastException.
      return new AdapterPackageOptionListBinding((RelativeLayout) rootView, llDelete, llEdit,
          tvGoodsName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
