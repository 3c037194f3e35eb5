/*
 * Wraps the view tree of the im_message_item_snapchat layout and exposes its five required child
 * views as final fields beside a LinearLayout root. Callers either use one of the inflate
 * overloads, which both end in bind, or pass an already inflated view straight to bind. bind
 * resolves each child by ID in a fixed order and refuses to build the object when any of them is
 * absent, so a constructed instance never holds a null field.
 */
package com.brisatix.rennevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisatix.rennevel.R;

public final class ImMessageItemSnapchatBinding implements ViewBinding {
  /**
   * Root of the item and the value getRoot returns; bind casts whatever view it receives to
   * LinearLayout, so any other root type fails with ClassCastException before construction.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout messageItemSnapChatBody;

  @NonNull
  public final ImageView messageItemSnapChatImage;

  @NonNull
  public final TextView messageItemSnapChatReaded;

  @NonNull
  public final TextView messageItemSnapChatTipsLabel;

  @NonNull
  public final RelativeLayout messageItemTipsLayout;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ImMessageItemSnapchatBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout messageItemSnapChatBody, @NonNull ImageView messageItemSnapChatImage,
      @NonNull TextView messageItemSnapChatReaded, @NonNull TextView messageItemSnapChatTipsLabel,
      @NonNull RelativeLayout messageItemTipsLayout) {
    this.rootView = rootView;
    this.messageItemSnapChatBody = messageItemSnapChatBody;
    this.messageItemSnapChatImage = messageItemSnapChatImage;
    this.messageItemSnapChatReaded = messageItemSnapChatReaded;
    this.messageItemSnapChatTipsLabel = messageItemSnapChatTipsLabel;
    this.messageItemTipsLayout = messageItemTipsLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImMessageItemSnapchatBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the root's layout parameters are not
    // resolved against any container until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImMessageItemSnapchatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only so it can build matching layout params; attaching
    // is done separately below. A caller passing attachToParent true must therefore also pass a
    // non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.im_message_item_snapchat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the same root whether or not it was just attached.
    return bind(root);
  }

  @NonNull
  public static ImMessageItemSnapchatBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up; because it is assigned before each lookup, a break
    // leaves it naming exactly the view that was not found.
    int id;
    // Labeled block: each failed lookup breaks to the error path after it, and only a pass in
    // which all five lookups succeed reaches the return.
    missingId: {
      id = R.id.message_item_snap_chat_body;
      FrameLayout messageItemSnapChatBody = ViewBindings.findChildViewById(rootView, id);
      if (messageItemSnapChatBody == null) {
        break missingId;
      }

      // Example: if the body frame is found but this image is not, the break happens here with id
      // equal to R.id.message_item_snap_chat_image, and the exception below names that resource.
      id = R.id.message_item_snap_chat_image;
      ImageView messageItemSnapChatImage = ViewBindings.findChildViewById(rootView, id);
      if (messageItemSnapChatImage == null) {
        break missingId;
      }

      id = R.id.message_item_snap_chat_readed;
      TextView messageItemSnapChatReaded = ViewBindings.findChildViewById(rootView, id);
      if (messageItemSnapChatReaded == null) {
        break missingId;
      }

      id = R.id.message_item_snap_chat_tips_label;
      TextView messageItemSnapChatTipsLabel = ViewBindings.findChildViewById(rootView, id);
      if (messageItemSnapChatTipsLabel == null) {
        break missingId;
      }

      id = R.id.message_item_tips_layout;
      RelativeLayout messageItemTipsLayout = ViewBindings.findChildViewById(rootView, id);
      if (messageItemTipsLayout == null) {
        break missingId;
      }

      return new ImMessageItemSnapchatBinding((LinearLayout) rootView, messageItemSnapChatBody,
          messageItemSnapChatImage, messageItemSnapChatReaded, messageItemSnapChatTipsLabel,
          messageItemTipsLayout);
    }
    // Reached only through a break; converts the numeric ID into its resource name so the message
    // shows the package, type and entry name rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
