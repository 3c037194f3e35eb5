/*
 * Binds the im_notification_picture_lite_layout tree, whose root must be a BubbleLinearLayout, to
 * fields for its divider, description, image, jump tip, more area and title. The inflate overloads
 * build the tree and pass its root to bind, which checks each required child by ID in a fixed
 * order and throws naming the first absent one. The root is exposed both through getRoot and as
 * imMessageBubbleview, and this layout has no subtitle view.
 */
package com.brisatix.rennevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisatix.rennevel.R;
import com.brisatix.rennevel.im.uikit.bubbleview.BubbleLinearLayout;
import com.brisatix.ui.widget.roundedimageview.RoundedImageView;

public final class ImNotificationPictureLiteLayoutBinding implements ViewBinding {
  @NonNull
  private final BubbleLinearLayout rootView;

  @NonNull
  public final View dividerLine;

  /**
   * Same object as rootView, because bind fills it by casting the root rather than by searching
   * its children.
   */
  @NonNull
  public final BubbleLinearLayout imMessageBubbleview;

  @NonNull
  public final TextView imNotificationDesc;

  @NonNull
  public final RoundedImageView imNotificationImg;

  @NonNull
  public final TextView imNotificationJumpTip;

  @NonNull
  public final LinearLayout imNotificationMore;

  @NonNull
  public final TextView imNotificationTitle;

  /**
   * Private, so only bind creates instances, after all of its lookups have succeeded.
   */
  private ImNotificationPictureLiteLayoutBinding(@NonNull BubbleLinearLayout rootView,
      @NonNull View dividerLine, @NonNull BubbleLinearLayout imMessageBubbleview,
      @NonNull TextView imNotificationDesc, @NonNull RoundedImageView imNotificationImg,
      @NonNull TextView imNotificationJumpTip, @NonNull LinearLayout imNotificationMore,
      @NonNull TextView imNotificationTitle) {
    this.rootView = rootView;
    this.dividerLine = dividerLine;
    this.imMessageBubbleview = imMessageBubbleview;
    this.imNotificationDesc = imNotificationDesc;
    this.imNotificationImg = imNotificationImg;
    this.imNotificationJumpTip = imNotificationJumpTip;
    this.imNotificationMore = imNotificationMore;
    this.imNotificationTitle = imNotificationTitle;
  }

  @Override
  @NonNull
  public BubbleLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImNotificationPictureLiteLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImNotificationPictureLiteLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent while passing false yields layout params fitted to parent without attaching;
    // attaching is done separately below.
    View root = inflater.inflate(R.layout.im_notification_picture_lite_layout, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImNotificationPictureLiteLayoutBinding bind(@NonNull View rootView) {
    // Holds the ID under lookup, so after a break the exception names the missing view.
    int id;
    missingId: {
      id = R.id.divider_line;
      View dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

      // A cast, not a lookup: a root that is not a BubbleLinearLayout throws ClassCastException
      // here, after the divider check.
      BubbleLinearLayout imMessageBubbleview = (BubbleLinearLayout) rootView;

      id = R.id.im_notification_desc;
      TextView imNotificationDesc = ViewBindings.findChildViewById(rootView, id);
      if (imNotificationDesc == null) {
        break missingId;
      }

      id = R.id.im_notification_img;
      RoundedImageView imNotificationImg = ViewBindings.findChildViewById(rootView, id);
      if (imNotificationImg == null) {
        break missingId;
      }

      id = R.id.im_notification_jump_tip;
      TextView imNotificationJumpTip = ViewBindings.findChildViewById(rootView, id);
      if (imNotificationJumpTip == null) {
        break missingId;
      }

      id = R.id.im_notification_more;
      LinearLayout imNotificationMore = ViewBindings.findChildViewById(rootView, id);
      if (imNotificationMore == null) {
        break missingId;
      }

      id = R.id.im_notification_title;
      TextView imNotificationTitle = ViewBindings.findChildViewById(rootView, id);
      if (imNotificationTitle == null) {
        break missingId;
      }

      // Reached only when all five child lookups succeed.
      return new ImNotificationPictureLiteLayoutBinding((BubbleLinearLayout) rootView, dividerLine,
          imMessageBubbleview, imNotificationDesc, imNotificationImg, imNotificationJumpTip,
          imNotificationMore, imNotificationTitle);
    }
    // Example: if the divider, description and image are found but im_notification_jump_tip is
    // not, id holds the jump tip ID and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
