/*
 * Binds sui_layout_text_view, a layout that consists of a single AppCompatTextView root, so the
 * binding has no child fields and getRoot returns that text view. inflate passes the inflated root
 * to bind, which checks it for null and casts it.
 */
package com.weltanix.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.weltanix.ui.R;

import java.util.Objects;

public final class SuiLayoutTextViewBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  private SuiLayoutTextViewBinding(@NonNull AppCompatTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SuiLayoutTextViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuiLayoutTextViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params only; the text view is added to it below when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.sui_layout_text_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuiLayoutTextViewBinding bind(@NonNull View rootView) {
    Objects.requireNonNull(rootView, "rootView");

    // The root must be an AppCompatTextView; any other type fails with ClassCastException at this
    // cast.
    return new SuiLayoutTextViewBinding((AppCompatTextView) rootView);
  }
}
