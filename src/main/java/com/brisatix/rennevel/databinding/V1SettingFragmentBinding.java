/*
 * Binds the v1_setting_fragment layout, whose LinearLayout root holds two WTTView children.
 * inflate builds the layout and passes its root to bind. bind looks up both children by id and
 * builds the object only when both are found; otherwise it throws NullPointerException naming the
 * missing id.
 */
package com.brisatix.rennevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisatix.rennevel.R;
import com.brisatix.ui.widget.WTTView;

/**
 * A view binding class for the layout {@code v1_setting_fragment}.
 */
public final class V1SettingFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WTTView fragSettingV1PrintTest;

  @NonNull
  public final WTTView fragSettingV1PrintType;

  /**
   * Only bind calls this, with both views already checked for null.
   */
  private V1SettingFragmentBinding(@NonNull LinearLayout rootView,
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
  public static V1SettingFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V1SettingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns this layout's root rather than the parent.
    // Attaching is done by hand below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.v1_setting_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V1SettingFragmentBinding bind(@NonNull View rootView) {
    int id;
    // The print-test view is looked up first. If both are absent, the exception reports its id,
    // not the print-type one.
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

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new V1SettingFragmentBinding((LinearLayout) rootView, fragSettingV1PrintTest,
          fragSettingV1PrintType);
    }
    // Here id is the last id assigned before the break, which is the one that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
