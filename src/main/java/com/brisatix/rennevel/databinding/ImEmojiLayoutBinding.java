/*
 * Binds the emoji panel layout: a delete control, a send button and an emoji list under a
 * RelativeLayout root. inflate and bind share one path that ends in bind. bind finds the three
 * views in declaration order and wraps them with the root in an immutable holder. If a view is
 * missing, bind throws instead of returning a holder.
 */
package com.brisatix.rennevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisatix.rennevel.R;

public final class ImEmojiLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout emojiDel;

  @NonNull
  public final Button emojiSend;

  @NonNull
  public final RecyclerView rvEmoji;

  private ImEmojiLayoutBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout emojiDel,
      @NonNull Button emojiSend, @NonNull RecyclerView rvEmoji) {
    this.rootView = rootView;
    this.emojiDel = emojiDel;
    this.emojiSend = emojiSend;
    this.rvEmoji = rvEmoji;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImEmojiLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImEmojiLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // The parent is passed only to size the root. The flag is applied by hand afterwards, so
    // attachToRoot set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.im_emoji_layout, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImEmojiLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each null lookup breaks to the error path with id still set. The first absent view in the
    // order delete, send, list is the one reported.
    missingId: {
      id = R.id.emoji_del;
      LinearLayout emojiDel = ViewBindings.findChildViewById(rootView, id);
      if (emojiDel == null) {
        break missingId;
      }

      id = R.id.emoji_send;
      Button emojiSend = ViewBindings.findChildViewById(rootView, id);
      if (emojiSend == null) {
        break missingId;
      }

      id = R.id.rv_emoji;
      RecyclerView rvEmoji = ViewBindings.findChildViewById(rootView, id);
      if (rvEmoji == null) {
        break missingId;
      }

      // The root must be a RelativeLayout. All three children have been confirmed non-null by this
      // point.
      return new ImEmojiLayoutBinding((RelativeLayout) rootView, emojiDel, emojiSend, rvEmoji);
    }
    // For example, if emoji_del and emoji_send are found but R.id.rv_emoji is not, the message
    // names rv_emoji.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
