/*
 * Wraps the layout_home_operation_grid layout, whose root is a RecyclerView with no child fields.
 * bind just rejects a null root and casts it, so none of the id lookups or missing-view messages
 * of the other bindings apply here.
 */
package com.brisatix.rennevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.brisatix.rennevel.R;

public final class LayoutHomeOperationGridBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  private LayoutHomeOperationGridBinding(@NonNull RecyclerView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeOperationGridBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a RecyclerView throws ClassCastException at this cast.
    return new LayoutHomeOperationGridBinding((RecyclerView) rootView);
  }

  @NonNull
  public static LayoutHomeOperationGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeOperationGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_home_operation_grid, parent, false);
    // Only here is the root attached, and only when asked, which then needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
