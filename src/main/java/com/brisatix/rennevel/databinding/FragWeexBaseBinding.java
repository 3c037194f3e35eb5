/*
 * Binds a layout whose root is also its only exposed view. That FrameLayout serves both as the
 * binding's root and as weexView, so bind performs no child lookups.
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

import java.util.Objects;

public final class FragWeexBaseBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout weexView;

  private FragWeexBaseBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout weexView) {
    this.rootView = rootView;
    this.weexView = weexView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragWeexBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragWeexBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_weex_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragWeexBaseBinding bind(@NonNull View rootView) {
    // A null root fails here with a NullPointerException whose message is rootView, before any
    // cast is attempted.
    Objects.requireNonNull(rootView, "rootView");

    // weexView and rootView are the same object; the cast throws ClassCastException if the root is
    // not a FrameLayout.
    FrameLayout weexView = (FrameLayout) rootView;

    return new FragWeexBaseBinding((FrameLayout) rootView, weexView);
  }
}
