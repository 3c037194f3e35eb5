/*
 * Gives typed access to the sui_button layout: inflate builds the view tree, and bind pairs the
 * LinearLayout root with the SUIIcon and TextView found inside it by ID, throwing if either is
 * absent.
 */
package com.weltanix.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weltanix.ui.R;
import com.weltanix.ui.widget.SUIIcon;

public final class SuiButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, since bind casts the root into this field instead of looking it up.
   */
  @NonNull
  public final LinearLayout llSuiButton;

  @NonNull
  public final SUIIcon suiButtonIcon;

  @NonNull
  public final TextView suiButtonText;

  private SuiButtonBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llSuiButton,
      @NonNull SUIIcon suiButtonIcon, @NonNull TextView suiButtonText) {
    this.rootView = rootView;
    this.llSuiButton = llSuiButton;
    this.suiButtonIcon = suiButtonIcon;
    this.suiButtonText = suiButtonText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuiButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuiButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sui_button, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuiButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Cast before any lookup and never null-checked, so a root that is not a LinearLayout fails
      // with ClassCastException instead of the missing-view message.
      LinearLayout llSuiButton = (LinearLayout) rootView;

      id = R.id.sui_button_icon;
      SUIIcon suiButtonIcon = rootView.findViewById(id);
      if (suiButtonIcon == null) {
        // The icon is looked up before the text, so if both are missing only sui_button_icon is
        // reported.
        break missingId;
      }

      id = R.id.sui_button_text;
      TextView suiButtonText = rootView.findViewById(id);
      if (suiButtonText == null) {
        break missingId;
      }

      return new SuiButtonBinding((LinearLayout) rootView, llSuiButton, suiButtonIcon,
          suiButtonText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
