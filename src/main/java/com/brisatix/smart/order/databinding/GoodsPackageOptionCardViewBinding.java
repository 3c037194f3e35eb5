/*
 * Binds the goods_package_option_card_view layout. inflate creates the tree and bind gathers its
 * views by id into final fields; a missing one aborts with a NullPointerException naming it. The
 * root LinearLayout also serves as llOptionSelect, so that field and getRoot return the same
 * object. The class adds no behaviour beyond lookup: callers fill the two RecyclerViews and the
 * two TextViews themselves.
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

public final class GoodsPackageOptionCardViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llOptionList;

  /**
   * Same instance as rootView, taken from the root itself rather than by id lookup.
   */
  @NonNull
  public final LinearLayout llOptionSelect;

  @NonNull
  public final LinearLayout llOptionTitle;

  @NonNull
  public final RecyclerView optionSelectRecycleview;

  @NonNull
  public final RecyclerView optionUnselectRecycleview;

  @NonNull
  public final TextView tvOptionName;

  @NonNull
  public final TextView tvOptionSelect;

  private GoodsPackageOptionCardViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llOptionList, @NonNull LinearLayout llOptionSelect,
      @NonNull LinearLayout llOptionTitle, @NonNull RecyclerView optionSelectRecycleview,
      @NonNull RecyclerView optionUnselectRecycleview, @NonNull TextView tvOptionName,
      @NonNull TextView tvOptionSelect) {
    this.rootView = rootView;
    this.llOptionList = llOptionList;
    this.llOptionSelect = llOptionSelect;
    this.llOptionTitle = llOptionTitle;
    this.optionSelectRecycleview = optionSelectRecycleview;
    this.optionUnselectRecycleview = optionUnselectRecycleview;
    this.tvOptionName = tvOptionName;
    this.tvOptionSelect = tvOptionSelect;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GoodsPackageOptionCardViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with the parent for layout params only. When attachToParent is true, parent must be
   * non-null, since addView is called on it directly.
   */
  @NonNull
  public static GoodsPackageOptionCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.goods_package_option_card_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GoodsPackageOptionCardViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // Assigning id before each lookup means a break reports the view that failed. For example, a
    // missing ll_option_title is named as ll_option_title, not as the ll_option_list lookup before
    // it.
    missingId: {
      id = R.id.ll_option_list;
      LinearLayout llOptionList = (LinearLayout) rootView.findViewById(id);
      if (llOptionList == null) {
        break missingId;
      }

      // No lookup here, so id keeps its previous value, which is harmless because nothing can
      // break before the next assignment. The cast throws ClassCastException if the root is not a
      // LinearLayout.
      LinearLayout llOptionSelect = (LinearLayout) rootView;

      id = R.id.ll_option_title;
      LinearLayout llOptionTitle = (LinearLayout) rootView.findViewById(id);
      if (llOptionTitle == null) {
        break missingId;
      }

      id = R.id.option_select_recycleview;
      RecyclerView optionSelectRecycleview = (RecyclerView) rootView.findViewById(id);
      if (optionSelectRecycleview == null) {
        break missingId;
      }

      id = R.id.option_unselect_recycleview;
      RecyclerView optionUnselectRecycleview = (RecyclerView) rootView.findViewById(id);
      if (optionUnselectRecycleview == null) {
        break missingId;
      }

      id = R.id.tv_option_name;
      TextView tvOptionName = (TextView) rootView.findViewById(id);
      if (tvOptionName == null) {
        break missingId;
      }

      id = R.id.tv_option_select;
      TextView tvOptionSelect = (TextView) rootView.findViewById(id);
      if (tvOptionSelect == null) {
        break missingId;
      }

      return new GoodsPackageOptionCardViewBinding((LinearLayout) rootView, llOptionList,
          llOptionSelect, llOptionTitle, optionSelectRecycleview, optionUnselectRecycleview,
          tvOptionName, tvOptionSelect);
    }
    // Converts the failed id to its package:id/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
