/*
 * Holds the views of the im_notification_desc_layout layout, whose root is a BubbleLinearLayout
 * that is also exposed as the bubble view. It contains a divider, title, subtitle, description and
 * jump-tip texts and a LinearLayout for more content. The inflate overloads create the tree and
 * hand it to bind, which looks up six children in a fixed order inside a labeled block. The first
 * missing one aborts with a NullPointerException naming its resource; otherwise every field of the
 * new instance is non-null.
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

public final class ImNotificationDescLayoutBinding implements ViewBinding {
  /**
   * Custom bubble root type; bind casts the supplied view to it, so inflating any other root type
   * fails with ClassCastException.
   */
  @NonNull
  private final BubbleLinearLayout rootView;

  @NonNull
  public final View dividerLine;

  @NonNull
  public final BubbleLinearLayout imMessageBubbleview;

  @NonNull
  public final TextView imNotificationDesc;

  @NonNull
  public final TextView imNotificationJumpTip;

  @NonNull
  public final LinearLayout imNotificationMore;

  @NonNull
  public final TextView imNotificationSubtitle;

  @NonNull
  public final TextView imNotificationTitle;

  /**
   * bind passes the same BubbleLinearLayout as rootView and imMessageBubbleview.
   */
  private ImNotificationDescLayoutBinding(@NonNull BubbleLinearLayout rootView,
      @NonNull View dividerLine, @NonNull BubbleLinearLayout imMessageBubbleview,
      @NonNull TextView imNotificationDesc, @NonNull TextView imNotificationJumpTip,
      @NonNull LinearLayout imNotificationMore, @NonNull TextView imNotificationSubtitle,
      @NonNull TextView imNotificationTitle) {
    this.rootView = rootView;
    this.dividerLine = dividerLine;
    this.imMessageBubbleview = imMessageBubbleview;
    this.imNotificationDesc = imNotificationDesc;
    this.imNotificationJumpTip = imNotificationJumpTip;
    this.imNotificationMore = imNotificationMore;
    this.imNotificationSubtitle = imNotificationSubtitle;
    this.imNotificationTitle = imNotificationTitle;
  }

  @Override
  @NonNull
  public BubbleLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImNotificationDescLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImNotificationDescLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params; addView below runs when attachToParent is true
    // and then needs a non-null parent.
    View root = inflater.inflate(R.layout.im_notification_desc_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImNotificationDescLayoutBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup so a break leaves it naming the missing view for the message
    // below.
    int id;
    missingId: {
      // Typed as plain View, so any kind of view carrying this ID satisfies the lookup.
      id = R.id.divider_line;
      View dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

      // The bubble is the root itself and cannot be reached by the child lookup, so it is cast;
      // this does not change id, and a non-bubble root fails here with ClassCastException after
      // the divider check.
      BubbleLinearLayout imMessageBubbleview = (BubbleLinearLayout) rootView;

      id = R.id.im_notification_desc;
      TextView imNotificationDesc = ViewBindings.findChildViewById(rootView, id);
      if (imNotificationDesc == null) {
        break missingId;
      }

      id = R.id.im_notification_jump_tip;
      TextView imNotificationJumpTip = ViewBindings.findChildViewById(rootView, id);
      if (imNotificationJumpTip == null) {
        break missingId;
      }

      // Example: if the divider and both upper texts resolve but the more-container does not, the
      // break happens here with id equal to R.id.im_notification_more, and the subtitle and title
      // are never looked up.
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

      // Reached only when all six lookups succeed; the root is cast again for the rootView
      // argument and is the same object as imMessageBubbleview.
      return new ImNotificationDescLayoutBinding((BubbleLinearLayout) rootView, dividerLine,
          imMessageBubbleview, imNotificationDesc, imNotificationJumpTip, imNotificationMore,
          imNotificationSubtitle, imNotificationTitle);
    }
    // Reached only through a break; the resource name replaces the raw integer ID in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
