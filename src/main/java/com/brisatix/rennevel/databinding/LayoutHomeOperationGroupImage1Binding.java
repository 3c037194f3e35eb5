/*
 * Binds layout_home_operation_group_image1, whose root is itself the only view: bind checks for
 * null, casts the root to ImageView and wraps it, with no child lookups.
 */
package com.brisatix.rennevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brisatix.rennevel.R;

/**
 * A view binding class for the layout layout/layout_home_operation_group_image1.xml
 * (an operation card that is one picture).
 */
public final class LayoutHomeOperationGroupImage1Binding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  private LayoutHomeOperationGroupImage1Binding(@NonNull ImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeOperationGroupImage1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeOperationGroupImage1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only uses parent for layout params; addView attaches, needing a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_home_operation_group_image1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeOperationGroupImage1Binding bind(@NonNull View rootView) {
    // With no child to look up, this explicit check is what turns a null root into a
    // NullPointerException naming rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // Any root that is not an ImageView throws ClassCastException here.
    return new LayoutHomeOperationGroupImage1Binding((ImageView) rootView);
  }
}
