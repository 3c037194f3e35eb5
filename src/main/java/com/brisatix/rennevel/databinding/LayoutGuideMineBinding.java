/*
 * Wraps the layout_guide_mine view tree and exposes only its RelativeLayout root. inflate builds
 * the tree, and bind casts the root without looking up any children.
 */
package com.brisatix.rennevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brisatix.rennevel.R;

import java.util.Objects;

public final class LayoutGuideMineBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rlGuideMine;

  private LayoutGuideMineBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlGuideMine) {
    this.rootView = rootView;
    this.rlGuideMine = rlGuideMine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGuideMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGuideMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root, which bind needs, and the parent is used
    // only for layout params.
    View root = inflater.inflate(R.layout.layout_guide_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGuideMineBinding bind(@NonNull View rootView) {
    // A null root fails here with a NullPointerException whose message is rootView.
    Objects.requireNonNull(rootView, "rootView");

    // This is the same object as the root, and the cast throws ClassCastException if the root is
    // not a RelativeLayout.
    RelativeLayout rlGuideMine = (RelativeLayout) rootView;

    return new LayoutGuideMineBinding((RelativeLayout) rootView, rlGuideMine);
  }
}
