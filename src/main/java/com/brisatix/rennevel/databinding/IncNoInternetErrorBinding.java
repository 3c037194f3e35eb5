/*
 * Gives typed access to the three views of the no-internet error layout: an image, a refresh
 * button and a text. Both inflate overloads lead into bind, which resolves each child by ID and
 * throws a NullPointerException naming the first one it cannot find. The root must be a
 * RelativeLayout.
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

import com.weltanix.ui.widget.SUIButton;
import com.brisatix.rennevel.R;

public final class IncNoInternetErrorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView incErrorIv;

  @NonNull
  public final SUIButton incErrorRefreshBtn;

  @NonNull
  public final TextView incErrorText;

  private IncNoInternetErrorBinding(@NonNull RelativeLayout rootView, @NonNull ImageView incErrorIv,
      @NonNull SUIButton incErrorRefreshBtn, @NonNull TextView incErrorText) {
    this.rootView = rootView;
    this.incErrorIv = incErrorIv;
    this.incErrorRefreshBtn = incErrorRefreshBtn;
    this.incErrorText = incErrorText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncNoInternetErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncNoInternetErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, but attachment is left to the branch below. If
    // attachToParent is true and parent is null, addView throws.
    View root = inflater.inflate(R.layout.inc_no_internet_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncNoInternetErrorBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID, so a missing view can be named in the exception.
    int id;
    // Lookups run in the order image, button, text. A break stops at the first null and leaves id
    // pointing at that view for the message.
    missingId: {
      id = R.id.inc_error_iv;
      ImageView incErrorIv = ViewBindings.findChildViewById(rootView, id);
      if (incErrorIv == null) {
        break missingId;
      }

      id = R.id.inc_error_refresh_btn;
      SUIButton incErrorRefreshBtn = ViewBindings.findChildViewById(rootView, id);
      if (incErrorRefreshBtn == null) {
        break missingId;
      }

      id = R.id.inc_error_text;
      TextView incErrorText = ViewBindings.findChildViewById(rootView, id);
      if (incErrorText == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded. Casting a root that is not a RelativeLayout
      // throws ClassCastException.
      return new IncNoInternetErrorBinding((RelativeLayout) rootView, incErrorIv,
          incErrorRefreshBtn, incErrorText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
