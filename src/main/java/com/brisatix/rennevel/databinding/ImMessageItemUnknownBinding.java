/*
 * Binds the im_message_item_unknown layout, which has the same shape as the text item: a
 * LinearLayout root used also as the bubble view, plus a required TextView looked up under the
 * im_message_item_text_body ID. Both inflate overloads funnel into bind, which checks that one
 * child before constructing the holder.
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

public final class ImMessageItemUnknownBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout imMessageBubbleview;

  @NonNull
  public final TextView imMessageItemTextBody;

  /**
   * bind passes the same root object as both rootView and imMessageBubbleview.
   */
  private ImMessageItemUnknownBinding(@NonNull LinearLayout rootView,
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
  public static ImMessageItemUnknownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImMessageItemUnknownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached with the parent used only for layout params; addView below runs only
    // when attachToParent is true and then needs a non-null parent.
    View root = inflater.inflate(R.layout.im_message_item_unknown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImMessageItemUnknownBinding bind(@NonNull View rootView) {
    // Taken by cast because the bubble is the root and the child lookup never returns the root; a
    // root of another type throws ClassCastException here.
    LinearLayout imMessageBubbleview = (LinearLayout) rootView;

    TextView imMessageItemTextBody = ViewBindings.findChildViewById(rootView, 
    R.id.im_message_item_text_body);
    // Without the body text view no instance is built; the exception carries the resource name,
    // not the raw integer ID.
    if (imMessageItemTextBody == null) {
      String missingId = rootView.getResources().getResourceName(R.id.im_message_item_text_body);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ImMessageItemUnknownBinding((LinearLayout) rootView, imMessageBubbleview, 
    imMessageItemTextBody);
  }
}
