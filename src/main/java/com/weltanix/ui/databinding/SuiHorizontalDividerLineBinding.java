/*
 * Binds sui_horizontal_divider_line, a layout whose root is a single View with nothing else to
 * resolve by id. Both inflate overloads end in bind, which null-checks the root and stores it as
 * the only field.
 */
package com.weltanix.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weltanix.ui.R;

import java.util.Objects;

public final class SuiHorizontalDividerLineBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private SuiHorizontalDividerLineBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SuiHorizontalDividerLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuiHorizontalDividerLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to compute layout params here; attaching is done separately below
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.sui_horizontal_divider_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuiHorizontalDividerLineBinding bind(@NonNull View rootView) {
    // There are no child views to find, so a null check on the root is all the validation bind
    // performs.
    Objects.requireNonNull(rootView, "rootView");

    return new SuiHorizontalDividerLineBinding(rootView);
  }
}
