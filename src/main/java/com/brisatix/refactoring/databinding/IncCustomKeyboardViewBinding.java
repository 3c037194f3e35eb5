/*
 * Wraps the inc_custom_keyboard_view layout, whose root is itself the keyboard view, so bind needs
 * no child lookups. inflate builds the tree, and bind casts the root into both rootView and
 * keyboardView, which are therefore one object.
 */
package com.brisatix.refactoring.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brisatix.rennevel.widget.numberkeyboard.CustomKeyboardView;
import com.brisatix.refactoring.R;

public final class IncCustomKeyboardViewBinding implements ViewBinding {
  @NonNull
  private final CustomKeyboardView rootView;

  @NonNull
  public final CustomKeyboardView keyboardView;

  private IncCustomKeyboardViewBinding(@NonNull CustomKeyboardView rootView,
      @NonNull CustomKeyboardView keyboardView) {
    this.rootView = rootView;
    this.keyboardView = keyboardView;
  }

  @Override
  @NonNull
  public CustomKeyboardView getRoot() {
    return rootView;
  }

  @NonNull
  public static IncCustomKeyboardViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncCustomKeyboardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; with attachToParent true it must be non-null for
    // addView.
    View root = inflater.inflate(R.layout.inc_custom_keyboard_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncCustomKeyboardViewBinding bind(@NonNull View rootView) {
    // A null rootView fails here with the message "rootView" rather than later at the cast. A
    // non-null root that is not a CustomKeyboardView throws ClassCastException at the next line.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    CustomKeyboardView keyboardView = (CustomKeyboardView) rootView;

    return new IncCustomKeyboardViewBinding((CustomKeyboardView) rootView, keyboardView);
  }
}
