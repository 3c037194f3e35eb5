/*
 * Binds the activity_pos_scan_activate layout, holding its LinearLayout root and two image views
 * found by id. Both inflate overloads feed bind, which builds the object only once both images are
 * found.
 */
package com.brisatix.rennevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisatix.rennevel.R;

public final class ActivityPosScanActivateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView activateCode;

  @NonNull
  public final ImageView icShouqianbaLogoPos;

  /**
   * Private, so the only instances come from bind with both views already found.
   */
  private ActivityPosScanActivateBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView activateCode, @NonNull ImageView icShouqianbaLogoPos) {
    this.rootView = rootView;
    this.activateCode = activateCode;
    this.icShouqianbaLogoPos = icShouqianbaLogoPos;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPosScanActivateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPosScanActivateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater just for layout params. Attachment is done below, and
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_pos_scan_activate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPosScanActivateBinding bind(@NonNull View rootView) {
    int id;
    // With both images missing, break fires at activate_code first, so the message names that id
    // and not ic_shouqianba_logo_pos.
    missingId: {
      id = R.id.activate_code;
      ImageView activateCode = ViewBindings.findChildViewById(rootView, id);
      if (activateCode == null) {
        break missingId;
      }

      id = R.id.ic_shouqianba_logo_pos;
      ImageView icShouqianbaLogoPos = ViewBindings.findChildViewById(rootView, id);
      if (icShouqianbaLogoPos == null) {
        break missingId;
      }

      // The root must be a LinearLayout. Another root type throws ClassCastException here rather
      // than the missing-view error.
      return new ActivityPosScanActivateBinding((LinearLayout) rootView, activateCode,
          icShouqianbaLogoPos);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
