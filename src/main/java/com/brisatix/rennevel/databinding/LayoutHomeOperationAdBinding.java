/*
 * Gives typed access to the layout_home_operation_ad layout, whose root is cast to FrameLayout and
 * whose single looked-up child is a ViewSwitcher. The inflate overloads create the tree and defer
 * to bind, which throws when that child is absent, so a returned instance always holds both views.
 */
package com.brisatix.rennevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisatix.rennevel.R;

public final class LayoutHomeOperationAdBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ViewSwitcher operationAdContainer;

  private LayoutHomeOperationAdBinding(@NonNull FrameLayout rootView,
      @NonNull ViewSwitcher operationAdContainer) {
    this.rootView = rootView;
    this.operationAdContainer = operationAdContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeOperationAdBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // With one lookup, the only way to reach the throw is a missing operation_ad_container, so the
    // message always names that id.
    missingId: {
      id = R.id.operation_ad_container;
      ViewSwitcher operationAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (operationAdContainer == null) {
        break missingId;
      }

      return new LayoutHomeOperationAdBinding((FrameLayout) rootView, operationAdContainer);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }

  @NonNull
  public static LayoutHomeOperationAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeOperationAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root takes layout params from parent but is attached only when attachToParent is true,
    // which then needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_home_operation_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
