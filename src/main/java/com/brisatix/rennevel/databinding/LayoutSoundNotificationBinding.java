/*
 * Wraps the sound-notification layout, whose LinearLayout root holds a close ImageView, an open
 * Button and a title TextView, and exposes those three views as fields. Both inflate overloads end
 * in bind, which finds each child by ID and only then calls the private constructor, so every
 * instance holds non-null views from one tree.
 */
package com.brisatix.rennevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisatix.rennevel.R;

public final class LayoutSoundNotificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeNotificationTip;

  @NonNull
  public final Button openNotification;

  @NonNull
  public final TextView title;

  private LayoutSoundNotificationBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView closeNotificationTip, @NonNull Button openNotification,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.closeNotificationTip = closeNotificationTip;
    this.openNotification = openNotification;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSoundNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSoundNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater take layout parameters from parent
    // without adding the view, and the explicit addView below runs only when attachToParent asks
    // for it.
    View root = inflater.inflate(R.layout.layout_sound_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSoundNotificationBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // Each lookup sets id before searching, so a break leaves id on the view that was not found;
    // if only title is missing, id equals R.id.title and the message names that resource.
    missingId: {
      id = R.id.close_notification_tip;
      ImageView closeNotificationTip = ViewBindings.findChildViewById(rootView, id);
      if (closeNotificationTip == null) {
        break missingId;
      }

      id = R.id.open_notification;
      Button openNotification = ViewBindings.findChildViewById(rootView, id);
      if (openNotification == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a LinearLayout, since any other root type throws ClassCastException here
      // rather than the missing-view error.
      return new LayoutSoundNotificationBinding((LinearLayout) rootView, closeNotificationTip,
          openNotification, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
