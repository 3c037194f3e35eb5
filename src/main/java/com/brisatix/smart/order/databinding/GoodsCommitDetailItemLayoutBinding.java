/*
 * Wraps the root LinearLayout of the goods_commit_detail_item_layout resource and exposes no child
 * views, so binding needs no id lookups.
 */
package com.brisatix.smart.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brisatix.smart.order.R;

public final class GoodsCommitDetailItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private GoodsCommitDetailItemLayoutBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GoodsCommitDetailItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GoodsCommitDetailItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only gives layout parameters here; a true attachToParent needs a non-null parent
    // for the addView call.
    View root = inflater.inflate(R.layout.goods_commit_detail_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GoodsCommitDetailItemLayoutBinding bind(@NonNull View rootView) {
    // With no children to look up, the only check is that rootView itself is present; a root that
    // is not a LinearLayout fails at the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new GoodsCommitDetailItemLayoutBinding((LinearLayout) rootView);
  }
}
