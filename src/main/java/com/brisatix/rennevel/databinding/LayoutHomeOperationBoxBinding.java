/*
 * Wraps the layout_home_operation_box layout, whose root is itself a WRecyclerView and which
 * exposes no child views. bind only checks the root for null and casts it, so there is no id
 * lookup and no missing-view message.
 */
package com.brisatix.rennevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brisatix.rennevel.R;
import com.brisatix.rennevel.widget.WRecyclerView;

public final class LayoutHomeOperationBoxBinding implements ViewBinding {
  @NonNull
  private final WRecyclerView rootView;

  private LayoutHomeOperationBoxBinding(@NonNull WRecyclerView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public WRecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeOperationBoxBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not a WRecyclerView throws ClassCastException here.
    return new LayoutHomeOperationBoxBinding((WRecyclerView) rootView);
  }

  @NonNull
  public static LayoutHomeOperationBoxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeOperationBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given it supplies the root's layout params, while attachment happens only
    // through addView below.
    View root = inflater.inflate(R.layout.layout_home_operation_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
