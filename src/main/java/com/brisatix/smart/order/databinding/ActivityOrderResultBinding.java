/*
 * Binds the views of the activity_order_result layout to typed fields, so callers need no
 * findViewById calls of their own. Callers get an instance from inflate, which inflates the layout
 * and hands the new root to bind, or from bind directly when the view tree already exists. bind
 * looks up twenty-five child views by id and passes them, with the root cast to RelativeLayout,
 * into the private constructor. After that the instance holds only final references and never
 * changes. The layout's root must be a RelativeLayout and must contain every listed id, or bind
 * throws instead of returning.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.brisatix.smart.order.R;

public final class ActivityOrderResultBinding implements ViewBinding {
  /**
   * The same object that was passed to bind, kept private and handed out only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public view field holds the view found under its matching id beneath the root; it is
   * assigned once in the constructor and is never null, because bind only constructs after every
   * lookup has succeeded.
   */
  @NonNull
  public final RecyclerView cardRecycleview;

  @NonNull
  public final RecyclerView channelRecycleview;

  @NonNull
  public final EditText etNum;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivRemarks;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llTotalDiscount;

  @NonNull
  public final RelativeLayout rlDiscount;

  @NonNull
  public final RelativeLayout rlDiscountContent;

  @NonNull
  public final RelativeLayout rlGoodsBox;

  @NonNull
  public final RelativeLayout rlRemarks;

  @NonNull
  public final RelativeLayout rlTakeOut;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final TextView tvActivitySign;

  @NonNull
  public final TextView tvBox;

  @NonNull
  public final TextView tvExpandSign;

  @NonNull
  public final TextView tvPackPrice;

  @NonNull
  public final TextView tvPackUnit;

  @NonNull
  public final TextView tvReceiveCash;

  @NonNull
  public final TextView tvRemarks;

  @NonNull
  public final TextView tvShopDiscount;

  @NonNull
  public final TextView tvShopDiscountUnit;

  @NonNull
  public final TextView tvTangshi;

  @NonNull
  public final TextView tvTotalDiscount;

  @NonNull
  public final TextView tvTotalPrice;

  /**
   * Private so that bind is the only way to build an instance, which guarantees that no argument
   * is null. Many parameters share a type, so swapping two TextView arguments here or in the call
   * in bind would still compile but wire a field to the wrong view.
   */
  private ActivityOrderResultBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView cardRecycleview, @NonNull RecyclerView channelRecycleview,
      @NonNull EditText etNum, @NonNull ImageView ivBack, @NonNull ImageView ivRemarks,
      @NonNull LinearLayout llBottom, @NonNull LinearLayout llTotalDiscount,
      @NonNull RelativeLayout rlDiscount, @NonNull RelativeLayout rlDiscountContent,
      @NonNull RelativeLayout rlGoodsBox, @NonNull RelativeLayout rlRemarks,
      @NonNull RelativeLayout rlTakeOut, @NonNull RelativeLayout rlTitle,
      @NonNull TextView tvActivitySign, @NonNull TextView tvBox, @NonNull TextView tvExpandSign,
      @NonNull TextView tvPackPrice, @NonNull TextView tvPackUnit,
      @NonNull TextView tvReceiveCash, @NonNull TextView tvRemarks,
      @NonNull TextView tvShopDiscount, @NonNull TextView tvShopDiscountUnit,
      @NonNull TextView tvTangshi, @NonNull TextView tvTotalDiscount,
      @NonNull TextView tvTotalPrice) {
    this.rootView = rootView;
    this.cardRecycleview = cardRecycleview;
    this.channelRecycleview = channelRecycleview;
    this.etNum = etNum;
    this.ivBack = ivBack;
    this.ivRemarks = ivRemarks;
    this.llBottom = llBottom;
    this.llTotalDiscount = llTotalDiscount;
    this.rlDiscount = rlDiscount;
    this.rlDiscountContent = rlDiscountContent;
    this.rlGoodsBox = rlGoodsBox;
    this.rlRemarks = rlRemarks;
    this.rlTakeOut = rlTakeOut;
    this.rlTitle = rlTitle;
    this.tvActivitySign = tvActivitySign;
    this.tvBox = tvBox;
    this.tvExpandSign = tvExpandSign;
    this.tvPackPrice = tvPackPrice;
    this.tvPackUnit = tvPackUnit;
    this.tvReceiveCash = tvReceiveCash;
    this.tvRemarks = tvRemarks;
    this.tvShopDiscount = tvShopDiscount;
    this.tvShopDiscountUnit = tvShopDiscountUnit;
    this.tvTangshi = tvTangshi;
    this.tvTotalDiscount = tvTotalDiscount;
    this.tvTotalPrice = tvTotalPrice;
  }

  /**
   * Narrows the interface's View return type to RelativeLayout, matching the cast made in bind.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so nothing is attached and the root's layout parameters are not resolved
   * against any parent.
   */
  @NonNull
  public static ActivityOrderResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here because LayoutInflater returns the parent, not the
    // inflated view, when it attaches; attaching by hand below keeps the inflated root for bind,
    // while parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.activity_order_result, parent, false);
    // Calling with attachToParent true and a null parent throws NullPointerException at addView,
    // so a non-null parent is a precondition of that case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrderResultBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
    // Any break skips the return and lands on the throw below, with id still holding the last id
    // tried. Example: if the layout lacks iv_back, the lookups for card_recycleview,
    // channel_recycleview and et_num succeed, id becomes R.id.iv_back, and the exception names
    // that resource.
    missingId: {
      id = R.id.card_recycleview;
      RecyclerView cardRecycleview = rootView.findViewById(id);
      if (cardRecycleview == null) {
        break missingId;
      }

      id = R.id.channel_recycleview;
      RecyclerView channelRecycleview = rootView.findViewById(id);
      if (channelRecycleview == null) {
        break missingId;
      }

      id = R.id.et_num;
      EditText etNum = rootView.findViewById(id);
      if (etNum == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_remarks;
      ImageView ivRemarks = rootView.findViewById(id);
      if (ivRemarks == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = rootView.findViewById(id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.ll_total_discount;
      LinearLayout llTotalDiscount = rootView.findViewById(id);
      if (llTotalDiscount == null) {
        break missingId;
      }

      id = R.id.rl_discount;
      RelativeLayout rlDiscount = rootView.findViewById(id);
      if (rlDiscount == null) {
        break missingId;
      }

      id = R.id.rl_discount_content;
      RelativeLayout rlDiscountContent = rootView.findViewById(id);
      if (rlDiscountContent == null) {
        break missingId;
      }

      id = R.id.rl_goods_box;
      RelativeLayout rlGoodsBox = rootView.findViewById(id);
      if (rlGoodsBox == null) {
        break missingId;
      }

      id = R.id.rl_remarks;
      RelativeLayout rlRemarks = rootView.findViewById(id);
      if (rlRemarks == null) {
        break missingId;
      }

      id = R.id.rl_take_out;
      RelativeLayout rlTakeOut = rootView.findViewById(id);
      if (rlTakeOut == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = rootView.findViewById(id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.tv_activity_sign;
      TextView tvActivitySign = rootView.findViewById(id);
      if (tvActivitySign == null) {
        break missingId;
      }

      id = R.id.tv_box;
      TextView tvBox = rootView.findViewById(id);
      if (tvBox == null) {
        break missingId;
      }

      id = R.id.tv_expand_sign;
      TextView tvExpandSign = rootView.findViewById(id);
      if (tvExpandSign == null) {
        break missingId;
      }

      id = R.id.tv_pack_price;
      TextView tvPackPrice = rootView.findViewById(id);
      if (tvPackPrice == null) {
        break missingId;
      }

      id = R.id.tv_pack_unit;
      TextView tvPackUnit = rootView.findViewById(id);
      if (tvPackUnit == null) {
        break missingId;
      }

      id = R.id.tv_receive_cash;
      TextView tvReceiveCash = rootView.findViewById(id);
      if (tvReceiveCash == null) {
        break missingId;
      }

      id = R.id.tv_remarks;
      TextView tvRemarks = rootView.findViewById(id);
      if (tvRemarks == null) {
        break missingId;
      }

      id = R.id.tv_shop_discount;
      TextView tvShopDiscount = rootView.findViewById(id);
      if (tvShopDiscount == null) {
        break missingId;
      }

      id = R.id.tv_shop_discount_unit;
      TextView tvShopDiscountUnit = rootView.findViewById(id);
      if (tvShopDiscountUnit == null) {
        break missingId;
      }

      id = R.id.tv_tangshi;
      TextView tvTangshi = rootView.findViewById(id);
      if (tvTangshi == null) {
        break missingId;
      }

      id = R.id.tv_total_discount;
      TextView tvTotalDiscount = rootView.findViewById(id);
      if (tvTotalDiscount == null) {
        break missingId;
      }

      id = R.id.tv_total_price;
      TextView tvTotalPrice = rootView.findViewById(id);
      if (tvTotalPrice == null) {
        break missingId;
      }

      // The cast runs only after every lookup succeeds; a root that is not a RelativeLayout fails
      // here with ClassCastException rather than with the missing-view message.
      return new ActivityOrderResultBinding((RelativeLayout) rootView, cardRecycleview,
          channelRecycleview, etNum, ivBack, ivRemarks, llBottom, llTotalDiscount, rlDiscount,
          rlDiscountContent, rlGoodsBox, rlRemarks, rlTakeOut, rlTitle, tvActivitySign, tvBox,
          tvExpandSign, tvPackPrice, tvPackUnit, tvReceiveCash, tvRemarks, tvShopDiscount,
          tvShopDiscountUnit, tvTangshi, tvTotalDiscount, tvTotalPrice);
    }
    // Reached only through a break; getResourceName turns the integer id into its
    // package:type/entry name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
