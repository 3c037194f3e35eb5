/*
 * Binds the im_notification_float_window layout, whose root must be an SUIShadow, to fields for
 * its avatar, message and nick views. Both inflate overloads build the tree and pass its root to
 * bind, which finds the three children in order and throws naming the first ID it cannot find.
 */
package com.brisatix.rennevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltanix.ui.widget.shadow.SUIShadow;
import com.brisatix.rennevel.R;
import com.brisatix.ui.widget.roundedimageview.RoundedImageView;

public final class ImNotificationFloatWindowBinding implements ViewBinding {
  @NonNull
  private final SUIShadow rootView;

  @NonNull
  public final RoundedImageView avatar;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView nick;

  /**
   * Private, so instances come only from bind with all three views already found.
   */
  private ImNotificationFloatWindowBinding(@NonNull SUIShadow rootView,
      @NonNull RoundedImageView avatar, @NonNull TextView message, @NonNull TextView nick) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.message = message;
    this.nick = nick;
  }

  @Override
  @NonNull
  public SUIShadow getRoot() {
    return rootView;
  }

  @NonNull
  public static ImNotificationFloatWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImNotificationFloatWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent but passing false lets the inflater build layout params for parent while
    // leaving attachment to the next step.
    View root = inflater.inflate(R.layout.im_notification_float_window, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImNotificationFloatWindowBinding bind(@NonNull View rootView) {
    // Tracks the ID of the current lookup, so the exception after a break names the missing view.
    int id;
    missingId: {
      id = R.id.avatar;
      RoundedImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.nick;
      TextView nick = ViewBindings.findChildViewById(rootView, id);
      if (nick == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not an SUIShadow, though only after all three
      // children were found.
      return new ImNotificationFloatWindowBinding((SUIShadow) rootView, avatar, message, nick);
    }
    // Example: with avatar and message present but nick absent, id holds R.id.nick and its
    // resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
