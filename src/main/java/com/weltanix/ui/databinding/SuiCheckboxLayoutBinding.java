/*
 * Gives typed access to the sui_checkbox_layout layout: inflate builds the view tree, and bind
 * pairs the LinearLayout root with an SUIIcon and a content TextView found by ID. If either is
 * absent, it fails with the ID of the first one missing.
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

public final class SuiCheckboxLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the root itself, so this field and getRoot() return the same LinearLayout.
   */
  @NonNull
  public final LinearLayout llContentLayout;

  @NonNull
  public final SUIIcon suiIcon;

  @NonNull
  public final TextView tvContent;

  private SuiCheckboxLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llContentLayout, @NonNull SUIIcon suiIcon, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.llContentLayout = llContentLayout;
    this.suiIcon = suiIcon;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuiCheckboxLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuiCheckboxLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sui_checkbox_layout, parent, false);
    // Needs a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuiCheckboxLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Cast without a lookup, so this view can never be the one reported missing; a root that is
      // not a LinearLayout throws ClassCastException here.
      LinearLayout llContentLayout = (LinearLayout) rootView;

      id = R.id.sui_icon;
      SUIIcon suiIcon = rootView.findViewById(id);
      if (suiIcon == null) {
        break missingId;
      }

      // Reached only if sui_icon was found; with both views absent, the message names sui_icon.
      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      return new SuiCheckboxLayoutBinding((LinearLayout) rootView, llContentLayout, suiIcon,
          tvContent);
    }
    // The exception is a NullPointerException that carries the resource name, not a null
    // dereference.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
