/*
 * Inflates the notification label layout directly into a parent the caller supplies and binds
 * against that parent, so getRoot returns the caller's own view rather than a view created by the
 * layout. Only the single label is looked up. Because no cast is made, any View can serve as the
 * root passed to bind.
 */
package com.brisatix.rennevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisatix.rennevel.R;

public final class ImMessageItemNotificationBinding implements ViewBinding {
  /**
   * Typed as a plain View because the root is whatever parent or view the caller supplied, not a
   * view of this layout's own type.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView messageItemNotificationLabel;

  private ImMessageItemNotificationBinding(@NonNull View rootView,
      @NonNull TextView messageItemNotificationLabel) {
    this.rootView = rootView;
    this.messageItemNotificationLabel = messageItemNotificationLabel;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ImMessageItemNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // An explicit check, so a caller who ignores the NonNull annotation gets an exception with the
    // message "parent" before any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null parent attaches the inflated content to parent.
    // bind then searches parent, so the label must be found among parent's descendants, next to
    // any children parent already had.
    inflater.inflate(R.layout.im_message_item_notification, parent);
    return bind(parent);
  }

  @NonNull
  public static ImMessageItemNotificationBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id set for the error below.
    int id;
    missingId: {
      id = R.id.message_item_notification_label;
      TextView messageItemNotificationLabel = ViewBindings.findChildViewById(rootView, id);
      if (messageItemNotificationLabel == null) {
        break missingId;
      }

      // The root is stored as given, with no cast, so getRoot returns the same object that was
      // passed to bind.
      return new ImMessageItemNotificationBinding(rootView, messageItemNotificationLabel);
    }
    // The thrown message names message_item_notification_label, the only id this class looks up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
