/*
 * Wraps the LinearLayout root of the sui_dialog_base layout for typed access; no child views are
 * bound, so bind only checks the root and casts it.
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

public final class SuiDialogBaseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private SuiDialogBaseBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuiDialogBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuiDialogBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, with parent supplying layout params; asking to attach with a null
    // parent throws.
    View root = inflater.inflate(R.layout.sui_dialog_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuiDialogBaseBinding bind(@NonNull View rootView) {
    // This check throws a NullPointerException naming rootView before the cast, which on its own
    // would let null pass.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new SuiDialogBaseBinding((LinearLayout) rootView);
  }
}
