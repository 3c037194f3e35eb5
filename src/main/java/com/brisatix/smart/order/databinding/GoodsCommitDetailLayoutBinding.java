/*
 * Binds the goods_commit_detail_layout resource, a LinearLayout root holding one
 * MaxHeightRecyclerView under the goods_info_rv id. Both inflate overloads end in bind, which
 * finds that list and either throws a NullPointerException naming the id when it is absent or
 * returns the binding with goodsInfoRv set.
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
import com.brisatix.smart.order.ui.popup.MaxHeightRecyclerView;

public final class GoodsCommitDetailLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaxHeightRecyclerView goodsInfoRv;

  private GoodsCommitDetailLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull MaxHeightRecyclerView goodsInfoRv) {
    this.rootView = rootView;
    this.goodsInfoRv = goodsInfoRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GoodsCommitDetailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GoodsCommitDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; addView below needs parent to be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.goods_commit_detail_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GoodsCommitDetailLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported.
    int id;
    missingId: {
      id = R.id.goods_info_rv;
      MaxHeightRecyclerView goodsInfoRv = rootView.findViewById(id);
      if (goodsInfoRv == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after the list is found, so a wrong root type
      // surfaces as ClassCastException rather than as a missing-view error.
      return new GoodsCommitDetailLayoutBinding((LinearLayout) rootView, goodsInfoRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
