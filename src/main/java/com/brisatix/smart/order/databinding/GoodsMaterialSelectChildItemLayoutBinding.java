/*
 * Binds the goods_material_select_child_item_layout resource, whose root is a ConstraintLayout, to
 * typed fields for eight child views found by id plus the root itself. inflate inflates without
 * attaching, optionally adds the root to parent, and then runs bind. bind looks the ids up in a
 * fixed order and stops at the first missing one, reporting it by resource name in a
 * NullPointerException. goodsItemRootLayout needs no lookup, so it can never be the reported id.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.brisatix.smart.order.R;

public final class GoodsMaterialSelectChildItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView addBt;

  @NonNull
  public final LinearLayout goodsInfoLayout;

  /**
   * Refers to the same object as rootView and getRoot, so a change made through either one affects
   * the same view.
   */
  @NonNull
  public final ConstraintLayout goodsItemRootLayout;

  @NonNull
  public final TextView itemName;

  @NonNull
  public final TextView itemPrice;

  @NonNull
  public final LinearLayout materialContainerLayout;

  @NonNull
  public final ImageView reduceBt;

  @NonNull
  public final TextView selectNumber;

  @NonNull
  public final TextView soldOutTip;

  private GoodsMaterialSelectChildItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView addBt, @NonNull LinearLayout goodsInfoLayout,
      @NonNull ConstraintLayout goodsItemRootLayout, @NonNull TextView itemName,
      @NonNull TextView itemPrice, @NonNull LinearLayout materialContainerLayout,
      @NonNull ImageView reduceBt, @NonNull TextView selectNumber, @NonNull TextView soldOutTip) {
    this.rootView = rootView;
    this.addBt = addBt;
    this.goodsInfoLayout = goodsInfoLayout;
    this.goodsItemRootLayout = goodsItemRootLayout;
    this.itemName = itemName;
    this.itemPrice = itemPrice;
    this.materialContainerLayout = materialContainerLayout;
    this.reduceBt = reduceBt;
    this.selectNumber = selectNumber;
    this.soldOutTip = soldOutTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GoodsMaterialSelectChildItemLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GoodsMaterialSelectChildItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout parameters; a true attachToParent requires a non-null parent
    // for addView.
    View root = inflater.inflate(R.layout.goods_material_select_child_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GoodsMaterialSelectChildItemLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the first missing one can be reported.
    int id;
    // Breaking out keeps id at the failed lookup: for example, a missing item_price leaves id
    // equal to R.id.item_price, and the lookups from material_container_layout onward never run.
    missingId: {
      id = R.id.add_bt;
      ImageView addBt = rootView.findViewById(id);
      if (addBt == null) {
        break missingId;
      }

      id = R.id.goods_info_layout;
      LinearLayout goodsInfoLayout = rootView.findViewById(id);
      if (goodsInfoLayout == null) {
        break missingId;
      }

      // The root view itself is the goods item root layout.
      ConstraintLayout goodsItemRootLayout = (ConstraintLayout) rootView;

      id = R.id.item_name;
      TextView itemName = rootView.findViewById(id);
      if (itemName == null) {
        break missingId;
      }

      id = R.id.item_price;
      TextView itemPrice = rootView.findViewById(id);
      if (itemPrice == null) {
        break missingId;
      }

      id = R.id.material_container_layout;
      LinearLayout materialContainerLayout = rootView.findViewById(id);
      if (materialContainerLayout == null) {
        break missingId;
      }

      id = R.id.reduce_bt;
      ImageView reduceBt = rootView.findViewById(id);
      if (reduceBt == null) {
        break missingId;
      }

      id = R.id.select_number;
      TextView selectNumber = rootView.findViewById(id);
      if (selectNumber == null) {
        break missingId;
      }

      id = R.id.sold_out_tip;
      TextView soldOutTip = rootView.findViewById(id);
      if (soldOutTip == null) {
        break missingId;
      }

      // This second cast is applied to the same object as the earlier one, so it cannot fail once
      // that one has succeeded.
      return new GoodsMaterialSelectChildItemLayoutBinding((ConstraintLayout) rootView, addBt,
          goodsInfoLayout, goodsItemRootLayout, itemName, itemPrice, materialContainerLayout,
          reduceBt, selectNumber, soldOutTip);
    }
    // The id is turned into its resource name so the exception message identifies which child view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
