/*
 * Holds typed references to the views of the goods_attr_select_pop_layout resource, whose root is
 * a LinearLayout. Callers either inflate the layout through one of the inflate overloads, which
 * all end in bind, or pass an already inflated view straight to bind. bind looks up twenty-one
 * child views by id in a fixed order and wraps the add_reduce_layout view in its own
 * AddReduceLayoutBinding. Only when every lookup succeeds does it build the instance, so each
 * public field is final and assigned exactly once. The first id that cannot be found stops the
 * lookup and is named in a NullPointerException.
 */
package com.brisatix.smart.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.brisatix.smart.order.R;
import com.brisatix.smart.order.ui.popup.MaxHeightNestedScrollView;

/**
 * Instances can only be made by bind, because the constructor is private, so a binding always
 * refers to views that were all found under one root.
 */
public final class GoodsAttrSelectPopLayoutBinding implements ViewBinding {
  /**
   * The same view that was passed to bind, kept private and exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds a nested binding built from the add_reduce_layout view, not the raw view, so its
   * children are reached through this object's own fields.
   */
  @NonNull
  public final AddReduceLayoutBinding addReduceLayout;

  @NonNull
  public final TextView addShoppingCartBt;

  @NonNull
  public final LinearLayout addShoppingCartLayout;

  @NonNull
  public final TextView attrInfo;

  @NonNull
  public final LinearLayout attrLayout;

  @NonNull
  public final ImageView closeBt;

  @NonNull
  public final MaxHeightNestedScrollView containerNs;

  @NonNull
  public final LinearLayout goodsContainerLayout;

  @NonNull
  public final TextView goodsName;

  @NonNull
  public final TextView goodsPrice;

  @NonNull
  public final TextView goodsPrice1;

  @NonNull
  public final TextView materialInfo;

  @NonNull
  public final LinearLayout materialLayout;

  @NonNull
  public final LinearLayout specsAttrLayout;

  @NonNull
  public final TextView specsInfo;

  @NonNull
  public final LinearLayout specsLayout;

  @NonNull
  public final RecyclerView specsRv;

  @NonNull
  public final TextView specsTitle;

  @NonNull
  public final RelativeLayout switchNumberLayout;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final LinearLayout weightLayout;

  /**
   * Only bind calls this, after it has found every view, so the constructor stores the values
   * without checking them again.
   */
  private GoodsAttrSelectPopLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull AddReduceLayoutBinding addReduceLayout, @NonNull TextView addShoppingCartBt,
      @NonNull LinearLayout addShoppingCartLayout, @NonNull TextView attrInfo,
      @NonNull LinearLayout attrLayout, @NonNull ImageView closeBt,
      @NonNull MaxHeightNestedScrollView containerNs, @NonNull LinearLayout goodsContainerLayout,
      @NonNull TextView goodsName, @NonNull TextView goodsPrice, @NonNull TextView goodsPrice1,
      @NonNull TextView materialInfo, @NonNull LinearLayout materialLayout,
      @NonNull LinearLayout specsAttrLayout, @NonNull TextView specsInfo,
      @NonNull LinearLayout specsLayout, @NonNull RecyclerView specsRv,
      @NonNull TextView specsTitle, @NonNull RelativeLayout switchNumberLayout,
      @NonNull RelativeLayout titleLayout, @NonNull LinearLayout weightLayout) {
    this.rootView = rootView;
    this.addReduceLayout = addReduceLayout;
    this.addShoppingCartBt = addShoppingCartBt;
    this.addShoppingCartLayout = addShoppingCartLayout;
    this.attrInfo = attrInfo;
    this.attrLayout = attrLayout;
    this.closeBt = closeBt;
    this.containerNs = containerNs;
    this.goodsContainerLayout = goodsContainerLayout;
    this.goodsName = goodsName;
    this.goodsPrice = goodsPrice;
    this.goodsPrice1 = goodsPrice1;
    this.materialInfo = materialInfo;
    this.materialLayout = materialLayout;
    this.specsAttrLayout = specsAttrLayout;
    this.specsInfo = specsInfo;
    this.specsLayout = specsLayout;
    this.specsRv = specsRv;
    this.specsTitle = specsTitle;
    this.switchNumberLayout = switchNumberLayout;
    this.titleLayout = titleLayout;
    this.weightLayout = weightLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the view passed to bind, typed as LinearLayout because bind casts it; callers add
    // this root, not one of its children, to their hierarchy.
    return rootView;
  }

  @NonNull
  public static GoodsAttrSelectPopLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent means the root gets no layout parameters from a container; use the
    // three-argument overload when a parent is available.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GoodsAttrSelectPopLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed but attaching is false, so the parent only supplies layout parameters
    // for the root and any attaching happens in the next step.
    View root = inflater.inflate(R.layout.goods_attr_select_pop_layout, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing id still throws even when the root has already been
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static GoodsAttrSelectPopLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the first missing one can be reported.
    int id;
    // Each failed lookup breaks out of this block with id still holding that view's id; reaching
    // the return inside means every lookup succeeded.
    missingId: {
      id = R.id.add_reduce_layout;
      View addReduceLayout = rootView.findViewById(id);
      if (addReduceLayout == null) {
        break missingId;
      }
      // The found view is handed to AddReduceLayoutBinding.bind, so any check that binding makes
      // on its own children happens here, before the remaining lookups.
      AddReduceLayoutBinding binding_addReduceLayout = AddReduceLayoutBinding.bind(addReduceLayout);

      id = R.id.add_shopping_cart_bt;
      TextView addShoppingCartBt = rootView.findViewById(id);
      if (addShoppingCartBt == null) {
        break missingId;
      }

      id = R.id.add_shopping_cart_layout;
      LinearLayout addShoppingCartLayout = rootView.findViewById(id);
      if (addShoppingCartLayout == null) {
        break missingId;
      }

      id = R.id.attr_info;
      TextView attrInfo = rootView.findViewById(id);
      if (attrInfo == null) {
        break missingId;
      }

      id = R.id.attr_layout;
      LinearLayout attrLayout = rootView.findViewById(id);
      if (attrLayout == null) {
        break missingId;
      }

      id = R.id.close_bt;
      ImageView closeBt = rootView.findViewById(id);
      if (closeBt == null) {
        break missingId;
      }

      id = R.id.container_ns;
      MaxHeightNestedScrollView containerNs = rootView.findViewById(id);
      if (containerNs == null) {
        break missingId;
      }

      id = R.id.goods_container_layout;
      LinearLayout goodsContainerLayout = rootView.findViewById(id);
      if (goodsContainerLayout == null) {
        break missingId;
      }

      id = R.id.goods_name;
      TextView goodsName = rootView.findViewById(id);
      if (goodsName == null) {
        break missingId;
      }

      id = R.id.goods_price;
      TextView goodsPrice = rootView.findViewById(id);
      if (goodsPrice == null) {
        break missingId;
      }

      id = R.id.goods_price_1;
      TextView goodsPrice1 = rootView.findViewById(id);
      if (goodsPrice1 == null) {
        break missingId;
      }

      id = R.id.material_info;
      TextView materialInfo = rootView.findViewById(id);
      if (materialInfo == null) {
        break missingId;
      }

      id = R.id.material_layout;
      LinearLayout materialLayout = rootView.findViewById(id);
      if (materialLayout == null) {
        break missingId;
      }

      id = R.id.specs_attr_layout;
      LinearLayout specsAttrLayout = rootView.findViewById(id);
      if (specsAttrLayout == null) {
        break missingId;
      }

      id = R.id.specs_info;
      TextView specsInfo = rootView.findViewById(id);
      if (specsInfo == null) {
        break missingId;
      }

      id = R.id.specs_layout;
      LinearLayout specsLayout = rootView.findViewById(id);
      if (specsLayout == null) {
        break missingId;
      }

      id = R.id.specs_rv;
      RecyclerView specsRv = rootView.findViewById(id);
      if (specsRv == null) {
        break missingId;
      }

      id = R.id.specs_title;
      TextView specsTitle = rootView.findViewById(id);
      if (specsTitle == null) {
        break missingId;
      }

      id = R.id.switch_number_layout;
      RelativeLayout switchNumberLayout = rootView.findViewById(id);
      if (switchNumberLayout == null) {
        break missingId;
      }

      id = R.id.title_layout;
      RelativeLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.weight_layout;
      LinearLayout weightLayout = rootView.findViewById(id);
      if (weightLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout, and that can only
      // happen after all twenty-one children were found.
      return new GoodsAttrSelectPopLayoutBinding((LinearLayout) rootView, binding_addReduceLayout,
          addShoppingCartBt, addShoppingCartLayout, attrInfo, attrLayout, closeBt, containerNs,
          goodsContainerLayout, goodsName, goodsPrice, goodsPrice1, materialInfo, materialLayout,
          specsAttrLayout, specsInfo, specsLayout, specsRv, specsTitle, switchNumberLayout,
          titleLayout, weightLayout);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so a missing close_bt
    // is reported by that name rather than as a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Lookups after the missing view are never attempted, so only the first missing id is named
    // even if several are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
