/*
 * Builds the view binding for frag_setting_change_phone: a LinearLayout root holding one Button
 * and one WTEView, found by id. inflate produces the root and hands it to bind, which either
 * returns a complete binding or throws NullPointerException naming the missing id.
 */
package com.brisatix.rennevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisatix.rennevel.R;
import com.brisatix.ui.widget.WTEView;

public final class FragSettingChangePhoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button fragSettingChangePhoneCommit;

  @NonNull
  public final WTEView fragSettingChangePhoneText;

  private FragSettingChangePhoneBinding(@NonNull LinearLayout rootView,
      @NonNull Button fragSettingChangePhoneCommit, @NonNull WTEView fragSettingChangePhoneText) {
    this.rootView = rootView;
    this.fragSettingChangePhoneCommit = fragSettingChangePhoneCommit;
    this.fragSettingChangePhoneText = fragSettingChangePhoneText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragSettingChangePhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragSettingChangePhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Resolves layout params against parent but never lets the inflater attach; addView does that
    // only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.frag_setting_change_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragSettingChangePhoneBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      // Checked first, so when both views are absent the error names
      // frag_setting_change_phone_commit.
      id = R.id.frag_setting_change_phone_commit;
      Button fragSettingChangePhoneCommit = ViewBindings.findChildViewById(rootView, id);
      if (fragSettingChangePhoneCommit == null) {
        break missingId;
      }

      id = R.id.frag_setting_change_phone_text;
      WTEView fragSettingChangePhoneText = ViewBindings.findChildViewById(rootView, id);
      if (fragSettingChangePhoneText == null) {
        break missingId;
      }

      // The cast to LinearLayout runs after both lookups, so a root of another class fails with
      // ClassCastException.
      return new FragSettingChangePhoneBinding((LinearLayout) rootView, fragSettingChangePhoneCommit,
          fragSettingChangePhoneText);
    }
    // getResourceName gives the package:id/entry form of the failed id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
