/*
 * Wraps the sui_dialog_bottom_button layout, whose root is itself a Button, so the binding exposes
 * that one view both as the root and as dialogBottomButton.
 */
package com.weltanix.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weltanix.ui.R;

public final class SuiDialogBottomButtonBinding implements ViewBinding {
  @NonNull
  private final Button rootView;

  /**
   * Same object as rootView; bind passes the cast root twice.
   */
  @NonNull
  public final Button dialogBottomButton;

  private SuiDialogBottomButtonBinding(@NonNull Button rootView, @NonNull Button dialogBottomButton) {
    this.rootView = rootView;
    this.dialogBottomButton = dialogBottomButton;
  }

  @Override
  @NonNull
  public Button getRoot() {
    return rootView;
  }

  @NonNull
  public static SuiDialogBottomButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuiDialogBottomButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sui_dialog_bottom_button, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuiDialogBottomButtonBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No findViewById is needed because the root view is the button. There is no missing-view
    // path, only the null check above and a ClassCastException for a root that is not a Button.
    Button button = (Button) rootView;

    return new SuiDialogBottomButtonBinding((Button) rootView, button);
  }
}
