/*
 * Binds sui_layout_image_view, whose root is itself an AppCompatImageView, so getRoot returns the
 * image view directly and there are no child fields. inflate feeds the root into bind, which
 * null-checks it and casts it.
 */
package com.weltanix.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.weltanix.ui.R;

import java.util.Objects;

public final class SuiLayoutImageViewBinding implements ViewBinding {
  @NonNull
  private final AppCompatImageView rootView;

  private SuiLayoutImageViewBinding(@NonNull AppCompatImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AppCompatImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static SuiLayoutImageViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuiLayoutImageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach set to false gives the image view the parent's layout
    // params without adding it yet.
    View root = inflater.inflate(R.layout.sui_layout_image_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuiLayoutImageViewBinding bind(@NonNull View rootView) {
    Objects.requireNonNull(rootView, "rootView");

    // The cast requires the layout root to be an AppCompatImageView; any other view type makes
    // bind throw ClassCastException.
    return new SuiLayoutImageViewBinding((AppCompatImageView) rootView);
  }
}
