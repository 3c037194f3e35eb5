/*
 * Binds layout_home_card_bottom, keeping its root as a plain View with no cast and no child
 * references, so bind accepts a root of any view type.
 */
package com.brisatix.rennevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brisatix.rennevel.R;

import java.util.Objects;

public final class LayoutHomeCardBottomBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private LayoutHomeCardBottomBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeCardBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeCardBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout root instead of the parent; the parent
    // is attached below only when requested.
    View root = inflater.inflate(R.layout.layout_home_card_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeCardBottomBinding bind(@NonNull View rootView) {
    // A null root fails here rather than inside a later getRoot caller.
    Objects.requireNonNull(rootView, "rootView");

    return new LayoutHomeCardBottomBinding(rootView);
  }
}
