/*
 * Binds the main screen layout, whose only element is a FrameLayout root, and exposes that root
 * both through getRoot and as smartRootLayout. inflate builds the layout and passes it to bind,
 * which looks up no children.
 */
package com.brisatix.smart.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brisatix.smart.order.R;

public final class SmartActivityMainBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout smartRootLayout;

  private SmartActivityMainBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout smartRootLayout) {
    this.rootView = rootView;
    this.smartRootLayout = smartRootLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmartActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmartActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced false so bind always gets the inflated root; attachToParent true with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.smart_activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmartActivityMainBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is itself smartRootLayout, so both fields hold the same object; a root that is not
    // a FrameLayout throws ClassCastException here.
    FrameLayout smartRootLayout = (FrameLayout) rootView;

    return new SmartActivityMainBinding((FrameLayout) rootView, smartRootLayout);
  }
}
