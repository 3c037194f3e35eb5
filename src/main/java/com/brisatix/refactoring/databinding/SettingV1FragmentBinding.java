/*
 * Binds the setting_v1_fragment layout. Either inflate overload loads the resource and calls bind,
 * which requires two WTTView children, frag_setting_v1_print_test and frag_setting_v1_print_type,
 * and wraps them with the LinearLayout root. Each instance refers to exactly one inflated tree and
 * holds no other state.
 */
package com.brisatix.refactoring.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisatix.refactoring.R;
import com.brisatix.ui.widget.WTTView;

public final class SettingV1FragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WTTView fragSettingV1PrintTest;

  @NonNull
  public final WTTView fragSettingV1PrintType;

  private SettingV1FragmentBinding(@NonNull LinearLayout rootView,
      @NonNull WTTView fragSettingV1PrintTest, @NonNull WTTView fragSettingV1PrintType) {
    this.rootView = rootView;
    this.fragSettingV1PrintTest = fragSettingV1PrintTest;
    this.fragSettingV1PrintType = fragSettingV1PrintType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingV1FragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): no parent supplies layout parameters and the
    // root is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingV1FragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.setting_v1_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingV1FragmentBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view; its ID is reported in the exception below.
    int id;
    // Lookups run in field order. id is updated before each one, so the exception names whichever
    // of the two IDs was not found first.
    missingId: {
      id = R.id.frag_setting_v1_print_test;
      WTTView fragSettingV1PrintTest = ViewBindings.findChildViewById(rootView, id);
      if (fragSettingV1PrintTest == null) {
        break missingId;
      }

      id = R.id.frag_setting_v1_print_type;
      WTTView fragSettingV1PrintType = ViewBindings.findChildViewById(rootView, id);
      if (fragSettingV1PrintType == null) {
        break missingId;
      }

      // Only reached with both views non-null, matching the @NonNull fields; a root that is not a
      // LinearLayout fails here with ClassCastException.
      return new SettingV1FragmentBinding((LinearLayout) rootView, fragSettingV1PrintTest,
          fragSettingV1PrintType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
