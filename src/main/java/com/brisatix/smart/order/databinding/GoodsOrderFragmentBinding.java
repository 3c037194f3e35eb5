/*
 * Gives typed access to the views of the goods_order_fragment layout, so callers use fields
 * instead of repeated lookups. An instance comes from inflate or bind. inflate builds the view
 * tree and hands it to bind, which finds each required view by id, wraps three included
 * sub-layouts in their own binding classes and passes everything to the private constructor. If a
 * required view is absent, bind throws a NullPointerException that names it, so an instance exists
 * only when every lookup succeeded. All fields are final and set once, tying the object to the one
 * view tree it was bound from.
 */
package com.brisatix.smart.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.kunminx.linkage.LinkageRecyclerView;
import com.brisatix.smart.order.R;

public final class GoodsOrderFragmentBinding implements ViewBinding {
  /**
   * Outer layout of the tree; bind casts the view it is given to ConstraintLayout, so the argument
   * must be the layout's root, not one of its children.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView allPrice;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final ImageView clearBt;

  @NonNull
  public final TextView commitBt;

  @NonNull
  public final RelativeLayout commitBtLayout;

  @NonNull
  public final LinearLayout containerLayout;

  /**
   * Holds a nested binding rather than a View: bind finds the included layout's root under
   * empty_layout and lets EmptyDataLayoutBinding.bind resolve that layout's own children.
   * loadingLayout and titleLayout are built the same way.
   */
  @NonNull
  public final EmptyDataLayoutBinding emptyLayout;

  @NonNull
  public final View line;

  /**
   * Comes from the com.kunminx.linkage library; bind casts the view found at this id to
   * LinkageRecyclerView, so the layout element there must be that class or a subclass.
   */
  @NonNull
  public final LinkageRecyclerView linkage;

  @NonNull
  public final LoadingDataLayoutBinding loadingLayout;

  @NonNull
  public final TextView priceInfo;

  @NonNull
  public final EditText searchEt;

  @NonNull
  public final TextView searchEtShadow;

  @NonNull
  public final ImageView searchImg;

  @NonNull
  public final ConstraintLayout searchLayout;

  @NonNull
  public final TextView selectGoodsNumber;

  @NonNull
  public final ImageView shoppingCartImg;

  @NonNull
  public final RelativeLayout shoppingCartImgLayout;

  @NonNull
  public final ConstraintLayout shoppingCartInfoLayout;

  @NonNull
  public final ConstraintLayout shoppingCartLayout;

  @NonNull
  public final NormalRxTitleBinding titleLayout;

  @NonNull
  public final TextView tvDiscountExplain;

  @NonNull
  public final View viewLineFour;

  @NonNull
  public final View viewLineThree;

  @NonNull
  public final View viewLineTwo;

  /**
   * Private, so the only way in is through bind, which has already checked every argument; the
   * constructor stores the references with no checks of its own.
   */
  private GoodsOrderFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull TextView allPrice,
      @NonNull TextView cancelButton, @NonNull ImageView clearBt, @NonNull TextView commitBt,
      @NonNull RelativeLayout commitBtLayout, @NonNull LinearLayout containerLayout,
      @NonNull EmptyDataLayoutBinding emptyLayout, @NonNull View line,
      @NonNull LinkageRecyclerView linkage, @NonNull LoadingDataLayoutBinding loadingLayout,
      @NonNull TextView priceInfo, @NonNull EditText searchEt, @NonNull TextView searchEtShadow,
      @NonNull ImageView searchImg, @NonNull ConstraintLayout searchLayout,
      @NonNull TextView selectGoodsNumber, @NonNull ImageView shoppingCartImg,
      @NonNull RelativeLayout shoppingCartImgLayout,
      @NonNull ConstraintLayout shoppingCartInfoLayout,
      @NonNull ConstraintLayout shoppingCartLayout, @NonNull NormalRxTitleBinding titleLayout,
      @NonNull TextView tvDiscountExplain, @NonNull View viewLineFour,
      @NonNull View viewLineThree, @NonNull View viewLineTwo) {
    this.rootView = rootView;
    this.allPrice = allPrice;
    this.cancelButton = cancelButton;
    this.clearBt = clearBt;
    this.commitBt = commitBt;
    this.commitBtLayout = commitBtLayout;
    this.containerLayout = containerLayout;
    this.emptyLayout = emptyLayout;
    this.line = line;
    this.linkage = linkage;
    this.loadingLayout = loadingLayout;
    this.priceInfo = priceInfo;
    this.searchEt = searchEt;
    this.searchEtShadow = searchEtShadow;
    this.searchImg = searchImg;
    this.searchLayout = searchLayout;
    this.selectGoodsNumber = selectGoodsNumber;
    this.shoppingCartImg = shoppingCartImg;
    this.shoppingCartImgLayout = shoppingCartImgLayout;
    this.shoppingCartInfoLayout = shoppingCartInfoLayout;
    this.shoppingCartLayout = shoppingCartLayout;
    this.titleLayout = titleLayout;
    this.tvDiscountExplain = tvDiscountExplain;
    this.viewLineFour = viewLineFour;
    this.viewLineThree = viewLineThree;
    this.viewLineTwo = viewLineTwo;
  }

  /**
   * Narrows the interface's View return type to ConstraintLayout, the object a fragment returns as
   * its view or a caller adds to a parent.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root gets no layout params from a container and stays detached
   * until the caller adds it somewhere.
   */
  @NonNull
  public static GoodsOrderFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GoodsOrderFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build the root's layout params
    // from the parent's type without adding the view yet.
    View root = inflater.inflate(R.layout.goods_order_fragment, parent, false);
    // Attaching happens here instead of in the inflater. When attachToParent is true, parent must
    // be non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GoodsOrderFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // Each step assigns id before its findViewById call, so a break leaves id holding the lookup
    // that failed; moving an assignment below its null check would report the wrong name.
    // findViewById searches rootView and all its descendants, so a match at any depth is accepted.
    missingId: {
      id = R.id.all_price;
      TextView allPrice = (TextView) rootView.findViewById(id);
      if (allPrice == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      TextView cancelButton = (TextView) rootView.findViewById(id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.clear_bt;
      ImageView clearBt = (ImageView) rootView.findViewById(id);
      if (clearBt == null) {
        break missingId;
      }

      id = R.id.commit_bt;
      TextView commitBt = (TextView) rootView.findViewById(id);
      if (commitBt == null) {
        break missingId;
      }

      id = R.id.commit_bt_layout;
      RelativeLayout commitBtLayout = (RelativeLayout) rootView.findViewById(id);
      if (commitBtLayout == null) {
        break missingId;
      }

      id = R.id.container_layout;
      LinearLayout containerLayout = (LinearLayout) rootView.findViewById(id);
      if (containerLayout == null) {
        break missingId;
      }

      id = R.id.empty_layout;
      View emptyLayout = rootView.findViewById(id);
      if (emptyLayout == null) {
        break missingId;
      }
      // The include's root was null-checked above; EmptyDataLayoutBinding.bind then checks the
      // views inside it and may throw its own exception for one of them.
      EmptyDataLayoutBinding binding_emptyLayout = EmptyDataLayoutBinding.bind(emptyLayout);

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.linkage;
      // A view at this id of another class raises ClassCastException instead of the missing-view
      // error.
      LinkageRecyclerView linkage = (LinkageRecyclerView) rootView.findViewById(id);
      if (linkage == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      View loadingLayout = rootView.findViewById(id);
      if (loadingLayout == null) {
        break missingId;
      }
      LoadingDataLayoutBinding binding_loadingLayout = LoadingDataLayoutBinding.bind(loadingLayout);

      id = R.id.price_info;
      TextView priceInfo = (TextView) rootView.findViewById(id);
      if (priceInfo == null) {
        break missingId;
      }

      id = R.id.search_et;
      EditText searchEt = (EditText) rootView.findViewById(id);
      if (searchEt == null) {
        break missingId;
      }

      id = R.id.search_et_shadow;
      TextView searchEtShadow = (TextView) rootView.findViewById(id);
      if (searchEtShadow == null) {
        break missingId;
      }

      id = R.id.search_img;
      ImageView searchImg = (ImageView) rootView.findViewById(id);
      if (searchImg == null) {
        break missingId;
      }

      id = R.id.search_layout;
      ConstraintLayout searchLayout = (ConstraintLayout) rootView.findViewById(id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.select_goods_number;
      TextView selectGoodsNumber = (TextView) rootView.findViewById(id);
      if (selectGoodsNumber == null) {
        break missingId;
      }

      id = R.id.shopping_cart_img;
      ImageView shoppingCartImg = (ImageView) rootView.findViewById(id);
      if (shoppingCartImg == null) {
        break missingId;
      }

      id = R.id.shopping_cart_img_layout;
      RelativeLayout shoppingCartImgLayout = (RelativeLayout) rootView.findViewById(id);
      if (shoppingCartImgLayout == null) {
        break missingId;
      }

      id = R.id.shopping_cart_info_layout;
      ConstraintLayout shoppingCartInfoLayout = (ConstraintLayout) rootView.findViewById(id);
      if (shoppingCartInfoLayout == null) {
        break missingId;
      }

      id = R.id.shopping_cart_layout;
      ConstraintLayout shoppingCartLayout = (ConstraintLayout) rootView.findViewById(id);
      if (shoppingCartLayout == null) {
        break missingId;
      }

      id = R.id.title_layout;
      View titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }
      // Same nested pattern as empty_layout: a failure inside the title sub-layout comes from
      // NormalRxTitleBinding.bind, not from this method's message.
      NormalRxTitleBinding binding_titleLayout = NormalRxTitleBinding.bind(titleLayout);

      id = R.id.tv_discount_explain;
      TextView tvDiscountExplain = (TextView) rootView.findViewById(id);
      if (tvDiscountExplain == null) {
        break missingId;
      }

      id = R.id.view_line_four;
      View viewLineFour = rootView.findViewById(id);
      if (viewLineFour == null) {
        break missingId;
      }

      id = R.id.view_line_three;
      View viewLineThree = rootView.findViewById(id);
      if (viewLineThree == null) {
        break missingId;
      }

      id = R.id.view_line_two;
      View viewLineTwo = rootView.findViewById(id);
      if (viewLineTwo == null) {
        break missingId;
      }

      // Reached only when all lookups returned non-null. The root cast still throws
      // ClassCastException if the layout's top element is not a ConstraintLayout.
      return new GoodsOrderFragmentBinding((ConstraintLayout) rootView, allPrice, cancelButton,
          clearBt, commitBt, commitBtLayout, containerLayout, binding_emptyLayout, line, linkage,
          binding_loadingLayout, priceInfo, searchEt, searchEtShadow, searchImg, searchLayout,
          selectGoodsNumber, shoppingCartImg, shoppingCartImgLayout, shoppingCartInfoLayout,
          shoppingCartLayout, binding_titleLayout, tvDiscountExplain, viewLineFour, viewLineThree,
          viewLineTwo);
    }
    // Turns the integer left by the break into the full resource name, in the form
    // package:id/entry, so the message names the layout entry. For example, if only view_line_two
    // is absent, every earlier lookup passes and the message ends with view_line_two.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
