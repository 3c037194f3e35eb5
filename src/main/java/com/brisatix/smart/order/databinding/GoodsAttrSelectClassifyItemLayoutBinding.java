/*
 * Binds goods_attr_select_classify_item_layout, a LinearLayout root with a title TextView and a
 * RecyclerView. inflate builds the tree and hands its root to bind, which finds attr_child_rv and
 * then title_name by id. The binding exists only when both are present, and it holds the same view
 * references for its lifetime.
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

public final class GoodsAttrSelectClassifyItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found in the root's tree by attr_child_rv; the binding only stores the reference and sets
   * nothing on it.
   */
  @NonNull
  public final RecyclerView attrChildRv;

  @NonNull
  public final TextView titleName;

  private GoodsAttrSelectClassifyItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView attrChildRv, @NonNull TextView titleName) {
    this.rootView = rootView;
    this.attrChildRv = attrChildRv;
    this.titleName = titleName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GoodsAttrSelectClassifyItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GoodsAttrSelectClassifyItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the inflated LinearLayout, which bind needs,
    // rather than parent.
    View root = inflater.inflate(R.layout.goods_attr_select_classify_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GoodsAttrSelectClassifyItemLayoutBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    int id;
    missingId: {
      id = R.id.attr_child_rv;
      RecyclerView attrChildRv = rootView.findViewById(id);
      if (attrChildRv == null) {
        break missingId;
      }

      id = R.id.title_name;
      TextView titleName = rootView.findViewById(id);
      if (titleName == null) {
        break missingId;
      }

      // The LinearLayout cast happens only after both lookups succeed; a different root type
      // throws ClassCastException here.
      return new GoodsAttrSelectClassifyItemLayoutBinding((LinearLayout) rootView, attrChildRv,
          titleName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
