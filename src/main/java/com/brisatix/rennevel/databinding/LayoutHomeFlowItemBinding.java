/*
 * Holds typed references to the fifteen child views of layout_home_flow_item, whose root is an
 * SUIShadow. inflate builds the tree and hands its root to bind. bind looks each child up by id in
 * field order and builds the holder only when every lookup succeeds. A missing child ends the
 * lookups and is named in a NullPointerException, while a view of the wrong type under an id fails
 * with ClassCastException.
 */
package com.brisatix.rennevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltanix.ui.widget.shadow.SUIShadow;
import com.brisatix.rennevel.R;

public final class LayoutHomeFlowItemBinding implements ViewBinding {
  /**
   * This is the SUIShadow root; none of the fifteen public fields alias it, so it is reached only
   * through getRoot.
   */
  @NonNull
  private final SUIShadow rootView;

  /**
   * The five discount images are separate fields with ids acb_sub_item_discount_0 to
   * acb_sub_item_discount_4, not an array, so code that picks one by index has to map the number
   * to a field itself.
   */
  @NonNull
  public final ImageView acbSubItemDiscount0;

  @NonNull
  public final ImageView acbSubItemDiscount1;

  @NonNull
  public final ImageView acbSubItemDiscount2;

  @NonNull
  public final ImageView acbSubItemDiscount3;

  @NonNull
  public final ImageView acbSubItemDiscount4;

  /**
   * Unlike the plain ImageView discount slots, this field is typed AppCompatImageView, so the view
   * under acb_sub_item_icon must be that class or a subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatImageView acbSubItemIcon;

  @NonNull
  public final TextView acbSubItemOriginalFee;

  @NonNull
  public final TextView acbSubItemRefundFee;

  @NonNull
  public final TextView acbSubItemStatus;

  @NonNull
  public final LinearLayout llAcbSubItem;

  @NonNull
  public final RelativeLayout rlSubItem;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final TextView subCtime;

  @NonNull
  public final TextView tvTradeTag;

  @NonNull
  public final TextView tvTradeTerminal;

  /**
   * The constructor is private, so instances come only from bind, which passes a non-null value
   * for every argument.
   */
  private LayoutHomeFlowItemBinding(@NonNull SUIShadow rootView,
      @NonNull ImageView acbSubItemDiscount0, @NonNull ImageView acbSubItemDiscount1,
      @NonNull ImageView acbSubItemDiscount2, @NonNull ImageView acbSubItemDiscount3,
      @NonNull ImageView acbSubItemDiscount4, @NonNull AppCompatImageView acbSubItemIcon,
      @NonNull TextView acbSubItemOriginalFee, @NonNull TextView acbSubItemRefundFee,
      @NonNull TextView acbSubItemStatus, @NonNull LinearLayout llAcbSubItem,
      @NonNull RelativeLayout rlSubItem, @NonNull RelativeLayout rlTop, @NonNull TextView subCtime,
      @NonNull TextView tvTradeTag, @NonNull TextView tvTradeTerminal) {
    this.rootView = rootView;
    this.acbSubItemDiscount0 = acbSubItemDiscount0;
    this.acbSubItemDiscount1 = acbSubItemDiscount1;
    this.acbSubItemDiscount2 = acbSubItemDiscount2;
    this.acbSubItemDiscount3 = acbSubItemDiscount3;
    this.acbSubItemDiscount4 = acbSubItemDiscount4;
    this.acbSubItemIcon = acbSubItemIcon;
    this.acbSubItemOriginalFee = acbSubItemOriginalFee;
    this.acbSubItemRefundFee = acbSubItemRefundFee;
    this.acbSubItemStatus = acbSubItemStatus;
    this.llAcbSubItem = llAcbSubItem;
    this.rlSubItem = rlSubItem;
    this.rlTop = rlTop;
    this.subCtime = subCtime;
    this.tvTradeTag = tvTradeTag;
    this.tvTradeTerminal = tvTradeTerminal;
  }

  @Override
  @NonNull
  public SUIShadow getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeFlowItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root receives no parent layout params and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeFlowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the SUIShadow root rather than the parent, which the cast
    // in bind depends on.
    View root = inflater.inflate(R.layout.layout_home_flow_item, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeFlowItemBinding bind(@NonNull View rootView) {
    // Remembers the last looked-up id so a missing view can be named in the error.
    int id;
    // Each failed lookup breaks out of this labelled block to the error path, and full success
    // returns from inside, so the code after the block runs only on failure.
    missingId: {
      id = R.id.acb_sub_item_discount_0;
      // The lookup returns null when no view under rootView carries the id, and that null is the
      // case each check breaks on.
      ImageView acbSubItemDiscount0 = ViewBindings.findChildViewById(rootView, id);
      if (acbSubItemDiscount0 == null) {
        break missingId;
      }

      id = R.id.acb_sub_item_discount_1;
      ImageView acbSubItemDiscount1 = ViewBindings.findChildViewById(rootView, id);
      if (acbSubItemDiscount1 == null) {
        break missingId;
      }

      id = R.id.acb_sub_item_discount_2;
      ImageView acbSubItemDiscount2 = ViewBindings.findChildViewById(rootView, id);
      if (acbSubItemDiscount2 == null) {
        break missingId;
      }

      id = R.id.acb_sub_item_discount_3;
      ImageView acbSubItemDiscount3 = ViewBindings.findChildViewById(rootView, id);
      if (acbSubItemDiscount3 == null) {
        break missingId;
      }

      id = R.id.acb_sub_item_discount_4;
      ImageView acbSubItemDiscount4 = ViewBindings.findChildViewById(rootView, id);
      if (acbSubItemDiscount4 == null) {
        break missingId;
      }

      id = R.id.acb_sub_item_icon;
      AppCompatImageView acbSubItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (acbSubItemIcon == null) {
        break missingId;
      }

      id = R.id.acb_sub_item_original_fee;
      TextView acbSubItemOriginalFee = ViewBindings.findChildViewById(rootView, id);
      if (acbSubItemOriginalFee == null) {
        break missingId;
      }

      id = R.id.acb_sub_item_refund_fee;
      TextView acbSubItemRefundFee = ViewBindings.findChildViewById(rootView, id);
      if (acbSubItemRefundFee == null) {
        break missingId;
      }

      id = R.id.acb_sub_item_status;
      TextView acbSubItemStatus = ViewBindings.findChildViewById(rootView, id);
      if (acbSubItemStatus == null) {
        break missingId;
      }

      id = R.id.ll_acb_sub_item;
      LinearLayout llAcbSubItem = ViewBindings.findChildViewById(rootView, id);
      if (llAcbSubItem == null) {
        break missingId;
      }

      id = R.id.rl_sub_item;
      RelativeLayout rlSubItem = ViewBindings.findChildViewById(rootView, id);
      if (rlSubItem == null) {
        break missingId;
      }

      id = R.id.rl_top;
      RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.sub_ctime;
      TextView subCtime = ViewBindings.findChildViewById(rootView, id);
      if (subCtime == null) {
        break missingId;
      }

      id = R.id.tv_trade_tag;
      TextView tvTradeTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTradeTag == null) {
        break missingId;
      }

      id = R.id.tv_trade_terminal;
      TextView tvTradeTerminal = ViewBindings.findChildViewById(rootView, id);
      if (tvTradeTerminal == null) {
        break missingId;
      }

      // The cast assumes the inflated root is an SUIShadow, so a layout with another root type
      // throws ClassCastException here even after every lookup succeeded.
      return new LayoutHomeFlowItemBinding((SUIShadow) rootView, acbSubItemDiscount0,
          acbSubItemDiscount1, acbSubItemDiscount2, acbSubItemDiscount3, acbSubItemDiscount4,
          acbSubItemIcon, acbSubItemOriginalFee, acbSubItemRefundFee, acbSubItemStatus,
          llAcbSubItem, rlSubItem, rlTop, subCtime, tvTradeTag, tvTradeTerminal);
    }
    // Example: if the five discount images and the icon are found but acb_sub_item_original_fee is
    // not, id holds R.id.acb_sub_item_original_fee and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
