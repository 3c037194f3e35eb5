/*
 * Binds sui_horizontal_divider_line16, whose root is a plain View with no child ids, so the
 * binding carries only that root. inflate creates the view, optionally adds it to the parent, and
 * passes it to bind, which checks it for null and wraps it.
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

public final class SuiHorizontalDividerLine16Binding implements ViewBinding {
  @NonNull
  private final View rootView;

  private SuiHorizontalDividerLine16Binding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SuiHorizontalDividerLine16Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuiHorizontalDividerLine16Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the parent supply layout params; the
    // divider joins the parent only when attachToParent is true.
    View root = inflater.inflate(R.layout.sui_horizontal_divider_line16, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuiHorizontalDividerLine16Binding bind(@NonNull View rootView) {
    // With no children to look up, the only check is that the root exists; a null root fails here
    // with the message rootView.
    Objects.requireNonNull(rootView, "rootView");

    return new SuiHorizontalDividerLine16Binding(rootView);
  }
}
