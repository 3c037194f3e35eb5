/*
 * Binds the staff_add_tips_fragment layout, which exposes no child views, only its LinearLayout
 * root. inflate creates the tree, and bind wraps it after a null check without any id lookups.
 */
package com.brisatix.rennevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brisatix.rennevel.R;

public final class StaffAddTipsFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private StaffAddTipsFragmentBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StaffAddTipsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StaffAddTipsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.staff_add_tips_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StaffAddTipsFragmentBinding bind(@NonNull View rootView) {
    // With no children to search, this explicit check is the only failure path besides the cast
    // below, and it reports the parameter name rather than a resource id.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a LinearLayout.
    return new StaffAddTipsFragmentBinding((LinearLayout) rootView);
  }
}
