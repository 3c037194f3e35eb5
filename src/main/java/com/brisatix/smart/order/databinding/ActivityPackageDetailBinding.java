/*
 * Binds the views of the activity_package_detail layout to typed fields, so callers need no
 * findViewById calls of their own. inflate builds the view tree and passes its root to bind; bind
 * can also be called on a tree that already exists. bind finds fourteen child views by id and
 * passes them, with the root cast to RelativeLayout, into the private constructor, after which the
 * fields never change. A missing id makes bind throw a NullPointerException naming the first
 * absent view.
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

public final class ActivityPackageDetailBinding implements ViewBinding {
  /**
   * The root view given to bind, exposed only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Every public field is set once and is never null, because bind constructs only when all
   * fourteen lookups succeed.
   */
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llMustTitle;

  @NonNull
  public final LinearLayout llOptionContent;

  @NonNull
  public final LinearLayout llShopDiscount;

  @NonNull
  public final RecyclerView recycleviewMust;

  @NonNull
  public final RecyclerView recycleviewOption;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final TextView tvAddShop;

  @NonNull
  public final TextView tvPackageDec;

  @NonNull
  public final TextView tvPackageName;

  @NonNull
  public final TextView tvShopPrice;

  @NonNull
  public final TextView tvShopPriceUnit;

  @NonNull
  public final TextView tvShopRealPrice;

  /**
   * Only bind calls this; several arguments share a type, so their order must match the call in
   * bind exactly or views end up in the wrong fields without any compile error.
   */
  private ActivityPackageDetailBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBack,
      @NonNull LinearLayout llBottom, @NonNull LinearLayout llMustTitle,
      @NonNull LinearLayout llOptionContent, @NonNull LinearLayout llShopDiscount,
      @NonNull RecyclerView recycleviewMust, @NonNull RecyclerView recycleviewOption,
      @NonNull RelativeLayout rlTitle, @NonNull TextView tvAddShop, @NonNull TextView tvPackageDec,
      @NonNull TextView tvPackageName, @NonNull TextView tvShopPrice,
      @NonNull TextView tvShopPriceUnit, @NonNull TextView tvShopRealPrice) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.llBottom = llBottom;
    this.llMustTitle = llMustTitle;
    this.llOptionContent = llOptionContent;
    this.llShopDiscount = llShopDiscount;
    this.recycleviewMust = recycleviewMust;
    this.recycleviewOption = recycleviewOption;
    this.rlTitle = rlTitle;
    this.tvAddShop = tvAddShop;
    this.tvPackageDec = tvPackageDec;
    this.tvPackageName = tvPackageName;
    this.tvShopPrice = tvShopPrice;
    this.tvShopPriceUnit = tvShopPriceUnit;
    this.tvShopRealPrice = tvShopRealPrice;
  }

  /**
   * Returns RelativeLayout rather than View, matching the cast in bind.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and does not attach.
   */
  @NonNull
  public static ActivityPackageDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPackageDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false because inflating with true would return the parent instead of the
    // new root; attaching is done below so that bind receives the inflated root.
    View root = inflater.inflate(R.layout.activity_package_detail, parent, false);
    // A null parent with attachToParent true throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPackageDetailBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
    // A break jumps straight to the throw after this block, carrying the id that failed. Example:
    // if ll_option_content is absent, the lookups for iv_back, ll_bottom and ll_must_title succeed
    // first, so the message names ll_option_content.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = rootView.findViewById(id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.ll_must_title;
      LinearLayout llMustTitle = rootView.findViewById(id);
      if (llMustTitle == null) {
        break missingId;
      }

      id = R.id.ll_option_content;
      LinearLayout llOptionContent = rootView.findViewById(id);
      if (llOptionContent == null) {
        break missingId;
      }

      id = R.id.ll_shop_discount;
      LinearLayout llShopDiscount = rootView.findViewById(id);
      if (llShopDiscount == null) {
        break missingId;
      }

      id = R.id.recycleview_must;
      RecyclerView recycleviewMust = rootView.findViewById(id);
      if (recycleviewMust == null) {
        break missingId;
      }

      id = R.id.recycleview_option;
      RecyclerView recycleviewOption = rootView.findViewById(id);
      if (recycleviewOption == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = rootView.findViewById(id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.tv_add_shop;
      TextView tvAddShop = rootView.findViewById(id);
      if (tvAddShop == null) {
        break missingId;
      }

      id = R.id.tv_package_dec;
      TextView tvPackageDec = rootView.findViewById(id);
      if (tvPackageDec == null) {
        break missingId;
      }

      id = R.id.tv_package_name;
      TextView tvPackageName = rootView.findViewById(id);
      if (tvPackageName == null) {
        break missingId;
      }

      id = R.id.tv_shop_price;
      TextView tvShopPrice = rootView.findViewById(id);
      if (tvShopPrice == null) {
        break missingId;
      }

      id = R.id.tv_shop_price_unit;
      TextView tvShopPriceUnit = rootView.findViewById(id);
      if (tvShopPriceUnit == null) {
        break missingId;
      }

      id = R.id.tv_shop_real_price;
      TextView tvShopRealPrice = rootView.findViewById(id);
      if (tvShopRealPrice == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout causes a ClassCastException here, and only after every
      // id has been found.
      return new ActivityPackageDetailBinding((RelativeLayout) rootView, ivBack, llBottom,
          llMustTitle, llOptionContent, llShopDiscount, recycleviewMust, recycleviewOption,
          rlTitle, tvAddShop, tvPackageDec, tvPackageName, tvShopPrice, tvShopPriceUnit,
          tvShopRealPrice);
    }
    // getResourceName gives the package:type/entry form of the failed id for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
