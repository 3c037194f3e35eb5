/*
 * Binds the im_notification_picture_layout tree, whose root must be a LinearLayout, to fields for
 * its divider, texts, image and more area. Either inflate overload inflates the layout and passes
 * the root to bind, which looks up each required child by ID in a fixed order and throws on the
 * first one missing. The root is exposed both through getRoot and as imMessageBubbleview. Unlike
 * the lite picture layout, this one also carries a subtitle view and uses a plain LinearLayout
 * root.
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
import com.brisatix.ui.widget.roundedimageview.RoundedImageView;

public final class ImNotificationPictureLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View dividerLine;

  /**
   * Same object as rootView: bind fills it by casting the root, not by a child lookup.
   */
  @NonNull
  public final LinearLayout imMessageBubbleview;

  @NonNull
  public final TextView imNotificationDesc;

  @NonNull
  public final RoundedImageView imNotificationImg;

  @NonNull
  public final TextView imNotificationJumpTip;

  @NonNull
  public final LinearLayout imNotificationMore;

  @NonNull
  public final TextView imNotificationSubtitle;

  @NonNull
  public final TextView imNotificationTitle;

  /**
   * Private, so the only way in is bind, which has found all nine views first.
   */
  private ImNotificationPictureLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull View dividerLine, @NonNull LinearLayout imMessageBubbleview,
      @NonNull TextView imNotificationDesc, @NonNull RoundedImageView imNotificationImg,
      @NonNull TextView imNotificationJumpTip, @NonNull LinearLayout imNotificationMore,
      @NonNull TextView imNotificationSubtitle, @NonNull TextView imNotificationTitle) {
    this.rootView = rootView;
    this.dividerLine = dividerLine;
    this.imMessageBubbleview = imMessageBubbleview;
    this.imNotificationDesc = imNotificationDesc;
    this.imNotificationImg = imNotificationImg;
    this.imNotificationJumpTip = imNotificationJumpTip;
    this.imNotificationMore = imNotificationMore;
    this.imNotificationSubtitle = imNotificationSubtitle;
    this.imNotificationTitle = imNotificationTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImNotificationPictureLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImNotificationPictureLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent with false lets the root get layout params that fit parent while attachment
    // waits for the next step.
    View root = inflater.inflate(R.layout.im_notification_picture_layout, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImNotificationPictureLayoutBinding bind(@NonNull View rootView) {
    // Keeps the ID now being looked up, so the exception after any break names the view that was
    // absent.
    int id;
    missingId: {
      id = R.id.divider_line;
      View dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

      // A cast rather than a lookup: a root that is not a LinearLayout throws ClassCastException
      // here, after the divider check but before any text views are checked.
      LinearLayout imMessageBubbleview = (LinearLayout) rootView;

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

      id = R.id.im_notification_subtitle;
      TextView imNotificationSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (imNotificationSubtitle == null) {
        break missingId;
      }

      id = R.id.im_notification_title;
      TextView imNotificationTitle = ViewBindings.findChildViewById(rootView, id);
      if (imNotificationTitle == null) {
        break missingId;
      }

      // Every lookup succeeded; the root is cast again for the private rootView field.
      return new ImNotificationPictureLayoutBinding((LinearLayout) rootView, dividerLine,
          imMessageBubbleview, imNotificationDesc, imNotificationImg, imNotificationJumpTip,
          imNotificationMore, imNotificationSubtitle, imNotificationTitle);
    }
    // Example: if everything through im_notification_more is found but im_notification_subtitle is
    // not, id holds the subtitle ID here and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
