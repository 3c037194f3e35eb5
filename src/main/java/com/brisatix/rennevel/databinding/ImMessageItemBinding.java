/*
 * Inflates the layout for a single chat message row and binds twenty views to typed, final fields:
 * nineteen children found by id plus the root itself. inflate builds the tree and passes its top
 * view to bind. bind first casts the root to RelativeLayout and exposes it as messageItem, then
 * resolves each child in a fixed order. It builds the object only when every lookup succeeds;
 * otherwise it throws an error naming the first id it could not find. Paired views such as the
 * left and right portraits and type icons are all required at once, so a layout must contain both
 * sides of each pair.
 */
package com.brisatix.rennevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisatix.rennevel.R;
import com.brisatix.rennevel.im.uikit.imageview.HeadImageView;

public final class ImMessageItemBinding implements ViewBinding {
  /**
   * Same object as messageItem; private here and exposed through getRoot under its RelativeLayout
   * type.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The row's root, not a child: bind assigns the root view itself rather than looking it up.
   */
  @NonNull
  public final RelativeLayout messageItem;

  @NonNull
  public final ImageView messageItemAlert;

  @NonNull
  public final LinearLayout messageItemBody;

  @NonNull
  public final FrameLayout messageItemBodyLayout;

  @NonNull
  public final LinearLayout messageItemContainerWithReplyTip;

  @NonNull
  public final FrameLayout messageItemContent;

  @NonNull
  public final LinearLayout messageItemExtension;

  @NonNull
  public final FrameLayout messageItemExtensionLayout;

  @NonNull
  public final AppCompatCheckBox messageItemMultiCheckBox;

  @NonNull
  public final ImageView messageItemNameIcon;

  @NonNull
  public final LinearLayout messageItemNameLayout;

  @NonNull
  public final TextView messageItemNickname;

  /**
   * Both portraits are required together with the right one, and bind sets no visibility on
   * either, so any choice between them happens outside this class.
   */
  @NonNull
  public final HeadImageView messageItemPortraitLeft;

  @NonNull
  public final HeadImageView messageItemPortraitRight;

  @NonNull
  public final ProgressBar messageItemProgress;

  @NonNull
  public final TextView messageItemTime;

  @NonNull
  public final TextView messageItemTip;

  /**
   * Like the portraits, both type icons must exist in the layout for bind to succeed, even if a
   * given row shows only one.
   */
  @NonNull
  public final ImageView messageItemVtypeLeft;

  @NonNull
  public final ImageView messageItemVtypeRight;

  @NonNull
  public final TextView tvReplyTipAboveMsg;

  /**
   * Private so the only way to get an instance is bind, which has already checked that each of
   * these views exists and is non-null.
   */
  private ImMessageItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout messageItem, @NonNull ImageView messageItemAlert,
      @NonNull LinearLayout messageItemBody, @NonNull FrameLayout messageItemBodyLayout,
      @NonNull LinearLayout messageItemContainerWithReplyTip,
      @NonNull FrameLayout messageItemContent, @NonNull LinearLayout messageItemExtension,
      @NonNull FrameLayout messageItemExtensionLayout,
      @NonNull AppCompatCheckBox messageItemMultiCheckBox, @NonNull ImageView messageItemNameIcon,
      @NonNull LinearLayout messageItemNameLayout, @NonNull TextView messageItemNickname,
      @NonNull HeadImageView messageItemPortraitLeft, @NonNull HeadImageView messageItemPortraitRight,
      @NonNull ProgressBar messageItemProgress, @NonNull TextView messageItemTime,
      @NonNull TextView messageItemTip, @NonNull ImageView messageItemVtypeLeft,
      @NonNull ImageView messageItemVtypeRight, @NonNull TextView tvReplyTipAboveMsg) {
    this.rootView = rootView;
    this.messageItem = messageItem;
    this.messageItemAlert = messageItemAlert;
    this.messageItemBody = messageItemBody;
    this.messageItemBodyLayout = messageItemBodyLayout;
    this.messageItemContainerWithReplyTip = messageItemContainerWithReplyTip;
    this.messageItemContent = messageItemContent;
    this.messageItemExtension = messageItemExtension;
    this.messageItemExtensionLayout = messageItemExtensionLayout;
    this.messageItemMultiCheckBox = messageItemMultiCheckBox;
    this.messageItemNameIcon = messageItemNameIcon;
    this.messageItemNameLayout = messageItemNameLayout;
    this.messageItemNickname = messageItemNickname;
    this.messageItemPortraitLeft = messageItemPortraitLeft;
    this.messageItemPortraitRight = messageItemPortraitRight;
    this.messageItemProgress = messageItemProgress;
    this.messageItemTime = messageItemTime;
    this.messageItemTip = messageItemTip;
    this.messageItemVtypeLeft = messageItemVtypeLeft;
    this.messageItemVtypeRight = messageItemVtypeRight;
    this.tvReplyTipAboveMsg = tvReplyTipAboveMsg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImMessageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImMessageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that root is the row's own RelativeLayout. If attachToParent were
    // passed to inflate instead, the parent would come back and the cast in bind would apply to
    // it. A null parent with attachToParent true fails on addView.
    View root = inflater.inflate(R.layout.im_message_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findChildViewById searches the root's descendants for each id, so every required view must sit
   * below the root in the inflated tree.
   */
  @NonNull
  public static ImMessageItemBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id set for the error below.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a RelativeLayout fails with
      // ClassCastException before any id is checked, and no missing-id error can be reported in
      // that case.
      RelativeLayout messageItem = (RelativeLayout) rootView;

      // The lookup order decides which id the error names: if both message_item_alert and
      // message_item_tip are missing, the block exits at the alert check and the message names
      // message_item_alert, the first one tried.
      id = R.id.message_item_alert;
      ImageView messageItemAlert = ViewBindings.findChildViewById(rootView, id);
      if (messageItemAlert == null) {
        break missingId;
      }

      id = R.id.message_item_body;
      LinearLayout messageItemBody = ViewBindings.findChildViewById(rootView, id);
      if (messageItemBody == null) {
        break missingId;
      }

      id = R.id.message_item_body_layout;
      FrameLayout messageItemBodyLayout = ViewBindings.findChildViewById(rootView, id);
      if (messageItemBodyLayout == null) {
        break missingId;
      }

      id = R.id.message_item_container_with_reply_tip;
      LinearLayout messageItemContainerWithReplyTip = ViewBindings.findChildViewById(rootView, id);
      if (messageItemContainerWithReplyTip == null) {
        break missingId;
      }

      id = R.id.message_item_content;
      FrameLayout messageItemContent = ViewBindings.findChildViewById(rootView, id);
      if (messageItemContent == null) {
        break missingId;
      }

      id = R.id.message_item_extension;
      LinearLayout messageItemExtension = ViewBindings.findChildViewById(rootView, id);
      if (messageItemExtension == null) {
        break missingId;
      }

      id = R.id.message_item_extension_layout;
      FrameLayout messageItemExtensionLayout = ViewBindings.findChildViewById(rootView, id);
      if (messageItemExtensionLayout == null) {
        break missingId;
      }

      id = R.id.message_item_multi_check_box;
      AppCompatCheckBox messageItemMultiCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (messageItemMultiCheckBox == null) {
        break missingId;
      }

      id = R.id.message_item_name_icon;
      ImageView messageItemNameIcon = ViewBindings.findChildViewById(rootView, id);
      if (messageItemNameIcon == null) {
        break missingId;
      }

      id = R.id.message_item_name_layout;
      LinearLayout messageItemNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (messageItemNameLayout == null) {
        break missingId;
      }

      id = R.id.message_item_nickname;
      TextView messageItemNickname = ViewBindings.findChildViewById(rootView, id);
      if (messageItemNickname == null) {
        break missingId;
      }

      id = R.id.message_item_portrait_left;
      HeadImageView messageItemPortraitLeft = ViewBindings.findChildViewById(rootView, id);
      if (messageItemPortraitLeft == null) {
        break missingId;
      }

      id = R.id.message_item_portrait_right;
      HeadImageView messageItemPortraitRight = ViewBindings.findChildViewById(rootView, id);
      if (messageItemPortraitRight == null) {
        break missingId;
      }

      id = R.id.message_item_progress;
      ProgressBar messageItemProgress = ViewBindings.findChildViewById(rootView, id);
      if (messageItemProgress == null) {
        break missingId;
      }

      id = R.id.message_item_time;
      TextView messageItemTime = ViewBindings.findChildViewById(rootView, id);
      if (messageItemTime == null) {
        break missingId;
      }

      id = R.id.message_item_tip;
      TextView messageItemTip = ViewBindings.findChildViewById(rootView, id);
      if (messageItemTip == null) {
        break missingId;
      }

      id = R.id.message_item_vtype_left;
      ImageView messageItemVtypeLeft = ViewBindings.findChildViewById(rootView, id);
      if (messageItemVtypeLeft == null) {
        break missingId;
      }

      id = R.id.message_item_vtype_right;
      ImageView messageItemVtypeRight = ViewBindings.findChildViewById(rootView, id);
      if (messageItemVtypeRight == null) {
        break missingId;
      }

      id = R.id.tv_reply_tip_above_msg;
      TextView tvReplyTipAboveMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvReplyTipAboveMsg == null) {
        break missingId;
      }

      // rootView is passed twice, as the private root and as messageItem, matching the cast done
      // at the start of the block.
      return new ImMessageItemBinding((RelativeLayout) rootView, messageItem, messageItemAlert,
          messageItemBody, messageItemBodyLayout, messageItemContainerWithReplyTip,
          messageItemContent, messageItemExtension, messageItemExtensionLayout,
          messageItemMultiCheckBox, messageItemNameIcon, messageItemNameLayout, messageItemNickname,
          messageItemPortraitLeft, messageItemPortraitRight, messageItemProgress, messageItemTime,
          messageItemTip, messageItemVtypeLeft, messageItemVtypeRight, tvReplyTipAboveMsg);
    }
    // Reached only by a break, with id still holding the lookup that returned null;
    // getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
