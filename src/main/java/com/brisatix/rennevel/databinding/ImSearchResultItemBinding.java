/*
 * Binds the im_search_result_item layout, whose root must be a RelativeLayout, to fields for its
 * avatar, nick, last message, time and vtype views. Both inflate overloads build the tree and pass
 * its root to bind, which looks up the five children in a fixed order and throws on the first ID
 * that has no view. Each field is final, so a binding keeps the same views for its whole life.
 */
package com.brisatix.rennevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisatix.rennevel.R;
import com.brisatix.ui.widget.roundedimageview.RoundedImageView;

public final class ImSearchResultItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundedImageView avatar;

  @NonNull
  public final TextView lastMessage;

  @NonNull
  public final TextView nick;

  @NonNull
  public final TextView time;

  @NonNull
  public final ImageView vtype;

  /**
   * Private, so only bind creates instances, once all five views are found.
   */
  private ImSearchResultItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundedImageView avatar, @NonNull TextView lastMessage, @NonNull TextView nick,
      @NonNull TextView time, @NonNull ImageView vtype) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.lastMessage = lastMessage;
    this.nick = nick;
    this.time = time;
    this.vtype = vtype;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImSearchResultItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImSearchResultItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With parent given but false passed, the inflater builds layout params for parent and leaves
    // attaching to the next step.
    View root = inflater.inflate(R.layout.im_search_result_item, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImSearchResultItemBinding bind(@NonNull View rootView) {
    // Keeps the ID being looked up, so the exception after a break names the view that was absent.
    int id;
    missingId: {
      id = R.id.avatar;
      RoundedImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.last_message;
      TextView lastMessage = ViewBindings.findChildViewById(rootView, id);
      if (lastMessage == null) {
        break missingId;
      }

      id = R.id.nick;
      TextView nick = ViewBindings.findChildViewById(rootView, id);
      if (nick == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.vtype;
      ImageView vtype = ViewBindings.findChildViewById(rootView, id);
      if (vtype == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout; this cast runs only after
      // every lookup passed.
      return new ImSearchResultItemBinding((RelativeLayout) rootView, avatar, lastMessage, nick,
          time, vtype);
    }
    // Example: if avatar, last_message and nick are found but time is not, id holds R.id.time here
    // and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
