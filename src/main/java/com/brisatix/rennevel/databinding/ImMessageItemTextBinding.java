/*
 * Binds the im_message_item_text layout, whose LinearLayout root also serves as the bubble view
 * and which must contain one TextView for the message body. inflate creates the view tree and
 * hands it to bind, which checks for the body view and builds the holder; bind can also be called
 * on a view inflated elsewhere.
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

public final class ImMessageItemTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout imMessageBubbleview;

  @NonNull
  public final TextView imMessageItemTextBody;

  /**
   * When built by bind, rootView and imMessageBubbleview are the same object.
   */
  private ImMessageItemTextBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout imMessageBubbleview, @NonNull TextView imMessageItemTextBody) {
    this.rootView = rootView;
    this.imMessageBubbleview = imMessageBubbleview;
    this.imMessageItemTextBody = imMessageItemTextBody;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImMessageItemTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImMessageItemTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attachment is done below, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.im_message_item_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImMessageItemTextBinding bind(@NonNull View rootView) {
    // The bubble is the root itself, so it comes from a cast rather than from findChildViewById,
    // which searches only below the root; a root that is not a LinearLayout throws
    // ClassCastException here, before the body check.
    LinearLayout imMessageBubbleview = (LinearLayout) rootView;

    TextView imMessageItemTextBody = ViewBindings.findChildViewById(rootView, 
    R.id.im_message_item_text_body);
    // A missing body stops construction with the resource name in the message, so the body field
    // of any returned instance is non-null.
    if (imMessageItemTextBody == null) {
      String missingId = rootView.getResources().getResourceName(R.id.im_message_item_text_body);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ImMessageItemTextBinding((LinearLayout) rootView, imMessageBubbleview, imMessageItemTextBody
);
  }
}
