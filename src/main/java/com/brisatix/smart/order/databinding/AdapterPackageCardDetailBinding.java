/*
 * Wraps the adapter_package_card_detail layout: a LinearLayout root with a RecyclerView for
 * materials and three TextViews for goods name, spec and spec attributes. inflate creates the tree
 * and delegates to bind. bind resolves the four children in declaration order and constructs the
 * binding only when every lookup succeeds. On the first miss it leaves the labelled block and
 * throws with that view's resource name. No adapter or layout manager is set on the RecyclerView
 * here, so callers must configure it after binding.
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

public final class AdapterPackageCardDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recycleviewMaterial;

  @NonNull
  public final TextView tvGoodsName;

  @NonNull
  public final TextView tvGoodsSpec;

  @NonNull
  public final TextView tvSpecAttributes;

  private AdapterPackageCardDetailBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recycleviewMaterial, @NonNull TextView tvGoodsName,
      @NonNull TextView tvGoodsSpec, @NonNull TextView tvSpecAttributes) {
    this.rootView = rootView;
    this.recycleviewMaterial = recycleviewMaterial;
    this.tvGoodsName = tvGoodsName;
    this.tvGoodsSpec = tvGoodsSpec;
    this.tvSpecAttributes = tvSpecAttributes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterPackageCardDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterPackageCardDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the parent only supplies layout params; attaching is done
    // separately so the root is added at most once.
    View root = inflater.inflate(R.layout.adapter_package_card_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterPackageCardDetailBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by resource name.
    int id;
    missingId: {
      // Lookups run in this order, so if several ids are missing, only the earliest one, starting
      // with recycleview_material, is reported.
      id = R.id.recycleview_material;
      RecyclerView recycleviewMaterial = rootView.findViewById(id);
      if (recycleviewMaterial == null) {
        break missingId;
      }

      id = R.id.tv_goods_name;
      TextView tvGoodsName = rootView.findViewById(id);
      if (tvGoodsName == null) {
        break missingId;
      }

      id = R.id.tv_goods_spec;
      TextView tvGoodsSpec = rootView.findViewById(id);
      if (tvGoodsSpec == null) {
        break missingId;
      }

      id = R.id.tv_spec_attributes;
      TextView tvSpecAttributes = rootView.findViewById(id);
      if (tvSpecAttributes == null) {
        break missingId;
      }

      // All four children are non-null by this point, which is what the @NonNull fields rely on;
      // the root cast fails if the layout root is not a LinearLayout.
      return new AdapterPackageCardDetailBinding((LinearLayout) rootView, recycleviewMaterial,
          tvGoodsName, tvGoodsSpec, tvSpecAttributes);
    }
    // Reached only through a break, and each break follows an assignment of id, so the name
    // reported always matches the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
