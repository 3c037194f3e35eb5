/*
 * Holds the loadding_view layout, a RelativeLayout root with one ImageView, ivLoadding. inflate
 * creates the tree from R.layout.loadding_view, and bind checks that the image is present before
 * the private constructor stores both references.
 */
package com.brisatix.rennevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisatix.rennevel.R;

public final class LoaddingViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivLoadding;

  private LoaddingViewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivLoadding) {
    this.rootView = rootView;
    this.ivLoadding = ivLoadding;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoaddingViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoaddingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout parameters here, and whether the root joins it is
    // decided by attachToParent below.
    View root = inflater.inflate(R.layout.loadding_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoaddingViewBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // With one required child the block has a single failure exit, so a missing iv_loadding ends
    // in a NullPointerException naming that resource; otherwise the root is cast to
    // RelativeLayout, which must be its type.
    missingId: {
      id = R.id.iv_loadding;
      ImageView ivLoadding = ViewBindings.findChildViewById(rootView, id);
      if (ivLoadding == null) {
        break missingId;
      }

      return new LoaddingViewBinding((RelativeLayout) rootView, ivLoadding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
