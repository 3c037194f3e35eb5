/*
 * Binds the package card layout, exposing its LinearLayout root, an edit container and four text
 * views. The inflate overloads produce the tree and pass it to bind. bind resolves the five
 * children by id and throws on the first missing one, so callers never get a partly filled holder.
 */
package com.brisatix.smart.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brisatix.smart.order.R;

public final class PackageViewNormalCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llEdit;

  @NonNull
  public final TextView tvGoodsName;

  @NonNull
  public final TextView tvGoodsSpec;

  @NonNull
  public final TextView tvOutSold;

  @NonNull
  public final TextView tvSpecAttributes;

  private PackageViewNormalCardBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llEdit, @NonNull TextView tvGoodsName, @NonNull TextView tvGoodsSpec,
      @NonNull TextView tvOutSold, @NonNull TextView tvSpecAttributes) {
    this.rootView = rootView;
    this.llEdit = llEdit;
    this.tvGoodsName = tvGoodsName;
    this.tvGoodsSpec = tvGoodsSpec;
    this.tvOutSold = tvOutSold;
    this.tvSpecAttributes = tvSpecAttributes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PackageViewNormalCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent false, the parent, if given, only supplies layout params, and the caller
   * adds getRoot() to a container itself.
   */
  @NonNull
  public static PackageViewNormalCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.package_view_normal_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PackageViewNormalCardBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported.
    int id;
    // Lookups run in field order. If tv_goods_spec is absent, llEdit and tvGoodsName were already
    // found, id equals R.id.tv_goods_spec, and the thrown message carries that id's resource name.
    missingId: {
      id = R.id.ll_edit;
      LinearLayout llEdit = (LinearLayout) rootView.findViewById(id);
      if (llEdit == null) {
        break missingId;
      }

      id = R.id.tv_goods_name;
      TextView tvGoodsName = (TextView) rootView.findViewById(id);
      if (tvGoodsName == null) {
        break missingId;
      }

      id = R.id.tv_goods_spec;
      TextView tvGoodsSpec = (TextView) rootView.findViewById(id);
      if (tvGoodsSpec == null) {
        break missingId;
      }

      id = R.id.tv_out_sold;
      TextView tvOutSold = (TextView) rootView.findViewById(id);
      if (tvOutSold == null) {
        break missingId;
      }

      id = R.id.tv_spec_attributes;
      TextView tvSpecAttributes = (TextView) rootView.findViewById(id);
      if (tvSpecAttributes == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout; any other root type throws ClassCastException
      // here, after all the child lookups have succeeded.
      return new PackageViewNormalCardBinding((LinearLayout) rootView, llEdit, tvGoodsName,
          tvGoodsSpec, tvOutSold, tvSpecAttributes);
    }
    // Reached only after a break; getResourceName turns the numeric id into its readable name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
