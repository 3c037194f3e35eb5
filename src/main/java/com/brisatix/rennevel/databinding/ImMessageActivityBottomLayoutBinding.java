/*
 * Binds the bottom area of a message screen: an emoticon picker, a keyboard container and a
 * reminder text under a LinearLayout root. inflate and bind both end in bind. bind finds the
 * children in order and throws on the first one missing. One of the held fields is the root itself
 * rather than a child, so the holder exposes the same LinearLayout under two names.
 */
package com.brisatix.rennevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisatix.rennevel.R;
import com.brisatix.rennevel.im.session.emoji.EmoticonPickerView;

public final class ImMessageActivityBottomLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EmoticonPickerView emoticonPickerView;

  /**
   * This field is the same object that getRoot returns; bind fills it from the root, not from a
   * lookup.
   */
  @NonNull
  public final LinearLayout messageActivityBottomLayout;

  @NonNull
  public final RelativeLayout messageKeyboardLayout;

  @NonNull
  public final TextView sessionChatRemind;

  private ImMessageActivityBottomLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull EmoticonPickerView emoticonPickerView,
      @NonNull LinearLayout messageActivityBottomLayout,
      @NonNull RelativeLayout messageKeyboardLayout, @NonNull TextView sessionChatRemind) {
    this.rootView = rootView;
    this.emoticonPickerView = emoticonPickerView;
    this.messageActivityBottomLayout = messageActivityBottomLayout;
    this.messageKeyboardLayout = messageKeyboardLayout;
    this.sessionChatRemind = sessionChatRemind;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImMessageActivityBottomLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImMessageActivityBottomLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // The parent only contributes layout params. Attaching is done below, and it dereferences
    // parent when attachToRoot is true.
    View root = inflater.inflate(R.layout.im_message_activity_bottom_layout, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImMessageActivityBottomLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.emoticon_picker_view;
      EmoticonPickerView emoticonPickerView = ViewBindings.findChildViewById(rootView, id);
      if (emoticonPickerView == null) {
        break missingId;
      }

      // The root itself serves as this view, so there is no lookup and this step cannot fail. The
      // cast still throws a ClassCastException if the root is not a LinearLayout.
      LinearLayout messageActivityBottomLayout = (LinearLayout) rootView;

      id = R.id.messageKeyboardLayout;
      RelativeLayout messageKeyboardLayout = ViewBindings.findChildViewById(rootView, id);
      if (messageKeyboardLayout == null) {
        break missingId;
      }

      id = R.id.session_chat_remind;
      TextView sessionChatRemind = ViewBindings.findChildViewById(rootView, id);
      if (sessionChatRemind == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as messageActivityBottomLayout. Both
      // fields end up holding the same view.
      return new ImMessageActivityBottomLayoutBinding((LinearLayout) rootView, emoticonPickerView,
          messageActivityBottomLayout, messageKeyboardLayout, sessionChatRemind);
    }
    // id is never set to the root's own id, so only the three looked-up views can appear here. For
    // example, a missing R.id.session_chat_remind is named in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
