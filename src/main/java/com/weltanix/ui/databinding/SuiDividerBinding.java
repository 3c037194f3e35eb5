/*
 * Wraps the sui_divider layout, holding only its LinearLayout root and no child references.
 * inflate creates the tree and passes it to bind, which checks for null and casts.
 */
package com.weltanix.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weltanix.ui.R;

import java.util.Objects;

public final class SuiDividerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private SuiDividerBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuiDividerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuiDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sui_divider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuiDividerBinding bind(@NonNull View rootView) {
    Objects.requireNonNull(rootView, "rootView");

    // No child IDs are checked, so the only failures are a null root above or a root that is not a
    // LinearLayout, which makes this cast throw ClassCastException.
    return new SuiDividerBinding((LinearLayout) rootView);
  }
}
