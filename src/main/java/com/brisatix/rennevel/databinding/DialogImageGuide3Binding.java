/*
 * Wraps the dialog_image_guide3 layout, whose root is a FrameLayout, with no child lookups at all:
 * bind casts the given view and uses it both as the root and as flImages, so the two fields point
 * at the same object.
 */
package com.brisatix.rennevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brisatix.rennevel.R;

public final class DialogImageGuide3Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flImages;

  private DialogImageGuide3Binding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flImages) {
    this.rootView = rootView;
    this.flImages = flImages;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogImageGuide3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogImageGuide3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_image_guide3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogImageGuide3Binding bind(@NonNull View rootView) {
    // A null view fails here with the message rootView; a view that is not a FrameLayout fails at
    // the cast below with a ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    FrameLayout flImages = (FrameLayout) rootView;

    return new DialogImageGuide3Binding((FrameLayout) rootView, flImages);
  }
}
