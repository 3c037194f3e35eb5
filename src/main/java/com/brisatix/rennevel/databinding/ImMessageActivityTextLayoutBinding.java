/*
 * Inflates the text input bar layout and resolves its child views into typed, final fields, so
 * callers reach each view without repeated lookups. Callers normally go through inflate, which
 * builds the view tree and hands its root to bind. bind looks up each required child by id in a
 * fixed order and either builds the object or throws an error naming the first id it could not
 * find. The root must be a RelativeLayout, because bind casts it and also stores it as
 * textMessageLayout, so getRoot and that field return the same view.
 */
package com.brisatix.rennevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisatix.rennevel.R;

public final class ImMessageActivityTextLayoutBinding implements ViewBinding {
  /**
   * Kept private and typed as the layout's root class so getRoot can return a RelativeLayout
   * without a cast at the call site.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText editTextMessage;

  @NonNull
  public final ImageView emojiButton;

  @NonNull
  public final ImageView imageButton;

  @NonNull
  public final LinearLayout llInput;

  @NonNull
  public final RelativeLayout rlInput;

  @NonNull
  public final Button sendButton;

  @NonNull
  public final FrameLayout sendLayout;

  /**
   * Not a separate child: bind assigns the root view itself here, so this field and getRoot always
   * refer to one object.
   */
  @NonNull
  public final RelativeLayout textMessageLayout;

  /**
   * Private so instances come only from bind, which passes a non-null view for every argument or
   * throws before reaching this constructor.
   */
  private ImMessageActivityTextLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText editTextMessage, @NonNull ImageView emojiButton,
      @NonNull ImageView imageButton, @NonNull LinearLayout llInput,
      @NonNull RelativeLayout rlInput, @NonNull Button sendButton,
      @NonNull FrameLayout sendLayout, @NonNull RelativeLayout textMessageLayout) {
    this.rootView = rootView;
    this.editTextMessage = editTextMessage;
    this.emojiButton = emojiButton;
    this.imageButton = imageButton;
    this.llInput = llInput;
    this.rlInput = rlInput;
    this.sendButton = sendButton;
    this.sendLayout = sendLayout;
    this.textMessageLayout = textMessageLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImMessageActivityTextLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the root is inflated with no parent to take layout
    // parameters from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImMessageActivityTextLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding the view by hand keeps root pointing at the layout's
    // own top view; inflating with attach true would return the parent instead, and bind would
    // then search the wrong tree. parent is used only when attachToParent is true, so passing a
    // null parent with true throws.
    View root = inflater.inflate(R.layout.im_message_activity_text_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImMessageActivityTextLayoutBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id set for the error below.
    int id;
    missingId: {
      id = R.id.editTextMessage;
      EditText editTextMessage = ViewBindings.findChildViewById(rootView, id);
      if (editTextMessage == null) {
        break missingId;
      }

      id = R.id.emoji_button;
      ImageView emojiButton = ViewBindings.findChildViewById(rootView, id);
      if (emojiButton == null) {
        break missingId;
      }

      id = R.id.image_button;
      ImageView imageButton = ViewBindings.findChildViewById(rootView, id);
      if (imageButton == null) {
        break missingId;
      }

      id = R.id.ll_input;
      LinearLayout llInput = ViewBindings.findChildViewById(rootView, id);
      if (llInput == null) {
        break missingId;
      }

      id = R.id.rl_input;
      RelativeLayout rlInput = ViewBindings.findChildViewById(rootView, id);
      if (rlInput == null) {
        break missingId;
      }

      id = R.id.send_button;
      Button sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      id = R.id.sendLayout;
      FrameLayout sendLayout = ViewBindings.findChildViewById(rootView, id);
      if (sendLayout == null) {
        break missingId;
      }

      // No lookup is needed for the root, so no missing-id error can come from this field; a root
      // of another type throws ClassCastException here instead, after all seven lookups have
      // succeeded.
      RelativeLayout textMessageLayout = (RelativeLayout) rootView;

      return new ImMessageActivityTextLayoutBinding((RelativeLayout) rootView, editTextMessage,
          emojiButton, imageButton, llInput, rlInput, sendButton, sendLayout, textMessageLayout);
    }
    // getResourceName turns the numeric id into its resource name for the message; for example, a
    // layout without send_button reports a name ending in id/send_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
