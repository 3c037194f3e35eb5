/*
 * Binds the goods_search_popup_layout layout, whose LinearLayout root is exposed both through
 * getRoot and as searchRoot. bind finds two RecyclerViews and a TextView under that root and
 * throws a NullPointerException naming the first one that is absent, in lookup order. inflate
 * builds the tree and delegates to bind.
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

public final class GoodsSearchPopupLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView searchGoodsRv;

  @NonNull
  public final RecyclerView searchGoodsTipRv;

  /**
   * Same object as rootView; bind takes it from the root without an id lookup.
   */
  @NonNull
  public final LinearLayout searchRoot;

  @NonNull
  public final TextView searchTip;

  private GoodsSearchPopupLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView searchGoodsRv, @NonNull RecyclerView searchGoodsTipRv,
      @NonNull LinearLayout searchRoot, @NonNull TextView searchTip) {
    this.rootView = rootView;
    this.searchGoodsRv = searchGoodsRv;
    this.searchGoodsTipRv = searchGoodsTipRv;
    this.searchRoot = searchRoot;
    this.searchTip = searchTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GoodsSearchPopupLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Uses the parent only for layout params. When attachToParent is true, parent must be non-null,
   * because addView is called on it.
   */
  @NonNull
  public static GoodsSearchPopupLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.goods_search_popup_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GoodsSearchPopupLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.search_goods_rv;
      RecyclerView searchGoodsRv = (RecyclerView) rootView.findViewById(id);
      if (searchGoodsRv == null) {
        break missingId;
      }

      id = R.id.search_goods_tip_rv;
      RecyclerView searchGoodsTipRv = (RecyclerView) rootView.findViewById(id);
      if (searchGoodsTipRv == null) {
        break missingId;
      }

      // The root itself fills this field, so id is not reassigned; a root that is not a
      // LinearLayout fails here with ClassCastException.
      LinearLayout searchRoot = (LinearLayout) rootView;

      id = R.id.search_tip;
      TextView searchTip = (TextView) rootView.findViewById(id);
      if (searchTip == null) {
        break missingId;
      }

      return new GoodsSearchPopupLayoutBinding((LinearLayout) rootView, searchGoodsRv,
          searchGoodsTipRv, searchRoot, searchTip);
    }
    // The id still holds the lookup that broke out, and it is turned into its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
