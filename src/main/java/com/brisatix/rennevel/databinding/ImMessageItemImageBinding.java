/*
 * Inflates the image message body layout and binds its thumbnail view and its load-failure icon to
 * typed, final fields. inflate builds the tree and passes its root to bind, which resolves both
 * views by id in order. bind then builds the object or throws an error naming the first missing
 * id. The root must be a FrameLayout, and it is cast only after both children are found.
 */
package com.brisatix.rennevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisatix.rennevel.R;
import com.brisatix.rennevel.im.uikit.imageview.MsgThumbImageView;

public final class ImMessageItemImageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView messageItemThumbLoadFail;

  @NonNull
  public final MsgThumbImageView messageItemThumbThumbnail;

  /**
   * Private; bind supplies both children only after confirming each was found.
   */
  private ImMessageItemImageBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView messageItemThumbLoadFail,
      @NonNull MsgThumbImageView messageItemThumbThumbnail) {
    this.rootView = rootView;
    this.messageItemThumbLoadFail = messageItemThumbLoadFail;
    this.messageItemThumbThumbnail = messageItemThumbThumbnail;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImMessageItemImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImMessageItemImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind receives the layout's own FrameLayout root rather than the
    // parent; the parent is touched only when attachToParent is true.
    View root = inflater.inflate(R.layout.im_message_item_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImMessageItemImageBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id set for the error below.
    int id;
    missingId: {
      // The load-failure icon is checked first, so a layout missing both views reports
      // message_item_thumb_load_fail.
      id = R.id.message_item_thumb_load_fail;
      ImageView messageItemThumbLoadFail = ViewBindings.findChildViewById(rootView, id);
      if (messageItemThumbLoadFail == null) {
        break missingId;
      }

      id = R.id.message_item_thumb_thumbnail;
      MsgThumbImageView messageItemThumbThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (messageItemThumbThumbnail == null) {
        break missingId;
      }

      // The cast happens only after both lookups succeed, so a root of another type that holds
      // both views fails with ClassCastException rather than the missing-id error.
      return new ImMessageItemImageBinding((FrameLayout) rootView, messageItemThumbLoadFail,
          messageItemThumbThumbnail);
    }
    // id holds whichever lookup failed, and its resource name goes into the thrown message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
