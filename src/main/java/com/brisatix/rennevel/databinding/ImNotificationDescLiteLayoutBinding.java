/*
 * Wraps the im_notification_desc_lite_layout view tree in an object whose final fields point at
 * its child views, so callers read them without repeated lookups. Either inflate overload builds
 * the tree and hands its root to bind, which looks up each required child by ID and throws on the
 * first one it cannot find. The root must be a BubbleLinearLayout and is exposed twice, through
 * getRoot and as imMessageBubbleview.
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

public final class ImNotificationDescLiteLayoutBinding implements ViewBinding {
  @NonNull
  private final BubbleLinearLayout rootView;

  @NonNull
  public final View dividerLine;

  /**
   * Same object as rootView: bind casts the root for this field instead of searching for a child.
   */
  @NonNull
  public final BubbleLinearLayout imMessageBubbleview;

  @NonNull
  public final TextView imNotificationDesc;

  @NonNull
  public final TextView imNotificationJumpTip;

  @NonNull
  public final LinearLayout imNotificationMore;

  @NonNull
  public final TextView imNotificationTitle;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private ImNotificationDescLiteLayoutBinding(@NonNull BubbleLinearLayout rootView,
      @NonNull View dividerLine, @NonNull BubbleLinearLayout imMessageBubbleview,
      @NonNull TextView imNotificationDesc, @NonNull TextView imNotificationJumpTip,
      @NonNull LinearLayout imNotificationMore, @NonNull TextView imNotificationTitle) {
    this.rootView = rootView;
    this.dividerLine = dividerLine;
    this.imMessageBubbleview = imMessageBubbleview;
    this.imNotificationDesc = imNotificationDesc;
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
  public static ImNotificationDescLiteLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImNotificationDescLiteLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater give the root layout params suited to parent
    // without attaching it; attaching is left to the next step.
    View root = inflater.inflate(R.layout.im_notification_desc_lite_layout, parent, false);
    // If attachToParent is true, parent must be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImNotificationDescLiteLayoutBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break the exception names the view that
    // was absent.
    int id;
    missingId: {
      id = R.id.divider_line;
      View dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

      // A cast, not a lookup: it throws ClassCastException if the root is not a
      // BubbleLinearLayout, and it runs after the divider check, so a missing divider is reported
      // first.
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

      return new ImNotificationDescLiteLayoutBinding((BubbleLinearLayout) rootView, dividerLine,
          imMessageBubbleview, imNotificationDesc, imNotificationJumpTip, imNotificationMore,
          imNotificationTitle);
    }
    // Example: if im_notification_desc is found but im_notification_jump_tip is not, id still
    // holds the jump tip ID here, and that resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
