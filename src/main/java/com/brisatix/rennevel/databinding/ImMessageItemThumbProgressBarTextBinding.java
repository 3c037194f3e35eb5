/*
 * Holds the views of the im_message_item_thumb_progress_bar_text layout: a CircularProgressBar
 * found beneath a LinearLayout root that also serves as the cover view. inflate builds the tree
 * and passes it to bind, which looks up the progress bar, throws a NullPointerException naming its
 * ID if it is absent, and otherwise wraps the root and the bar in a new instance.
 */
package com.brisatix.rennevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisatix.rennevel.R;
import com.brisatix.rennevel.im.uikit.CircularProgressBar;

public final class ImMessageItemThumbProgressBarTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircularProgressBar messageItemThumbProgressBar;

  @NonNull
  public final LinearLayout messageItemThumbProgressCover;

  /**
   * When called from bind, rootView and messageItemThumbProgressCover are the same LinearLayout.
   */
  private ImMessageItemThumbProgressBarTextBinding(@NonNull LinearLayout rootView,
      @NonNull CircularProgressBar messageItemThumbProgressBar,
      @NonNull LinearLayout messageItemThumbProgressCover) {
    this.rootView = rootView;
    this.messageItemThumbProgressBar = messageItemThumbProgressBar;
    this.messageItemThumbProgressCover = messageItemThumbProgressCover;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImMessageItemThumbProgressBarTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImMessageItemThumbProgressBarTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; the view is attached below, and only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.im_message_item_thumb_progress_bar_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImMessageItemThumbProgressBarTextBinding bind(@NonNull View rootView) {
    // The progress bar must sit below the root, because the child lookup does not match the root
    // view itself.
    CircularProgressBar messageItemThumbProgressBar = ViewBindings.findChildViewById(rootView, 
    R.id.message_item_thumb_progress_bar);
    if (messageItemThumbProgressBar == null) {
      String missingId = rootView.getResources().getResourceName(R.id.message_item_thumb_progress_bar);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // This cast runs after the progress bar check, so a layout without the bar throws
    // NullPointerException before any ClassCastException could arise from a non-LinearLayout root.
    LinearLayout messageItemThumbProgressCover = (LinearLayout) rootView;

    return new ImMessageItemThumbProgressBarTextBinding((LinearLayout) rootView, 
    messageItemThumbProgressBar, messageItemThumbProgressCover);
  }
}
