/*
 * Builds the view binding for frag_setting_check_password: a LinearLayout root holding a WTEView,
 * a Button and a TextView, each found by id. inflate only creates the root and calls bind. bind
 * checks the three ids in order and either constructs the binding or throws NullPointerException
 * for the first one absent.
 */
package com.brisatix.rennevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisatix.rennevel.R;
import com.brisatix.ui.widget.WTEView;

public final class FragSettingCheckPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WTEView fragSettingCheckPassword;

  @NonNull
  public final Button fragSettingCheckPasswordCommit;

  @NonNull
  public final TextView tvTopTitle;

  /**
   * Private, so a binding exists only after bind has found all three views. Arguments are stored
   * as given, without checks.
   */
  private FragSettingCheckPasswordBinding(@NonNull LinearLayout rootView,
      @NonNull WTEView fragSettingCheckPassword, @NonNull Button fragSettingCheckPasswordCommit,
      @NonNull TextView tvTopTitle) {
    this.rootView = rootView;
    this.fragSettingCheckPassword = fragSettingCheckPassword;
    this.fragSettingCheckPasswordCommit = fragSettingCheckPasswordCommit;
    this.tvTopTitle = tvTopTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragSettingCheckPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragSettingCheckPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, the root is added to parent by addView, and parent must be
    // non-null. With false, the caller attaches getRoot() itself.
    View root = inflater.inflate(R.layout.frag_setting_check_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragSettingCheckPasswordBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.frag_setting_check_password;
      WTEView fragSettingCheckPassword = ViewBindings.findChildViewById(rootView, id);
      if (fragSettingCheckPassword == null) {
        break missingId;
      }

      id = R.id.frag_setting_check_password_commit;
      Button fragSettingCheckPasswordCommit = ViewBindings.findChildViewById(rootView, id);
      if (fragSettingCheckPasswordCommit == null) {
        break missingId;
      }

      // Reached only if the WTEView and Button were found. If this lookup fails, the message names
      // tv_top_title.
      id = R.id.tv_top_title;
      TextView tvTopTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTopTitle == null) {
        break missingId;
      }

      // Casts the root to LinearLayout only after the three lookups; another root class throws
      // ClassCastException here.
      return new FragSettingCheckPasswordBinding((LinearLayout) rootView,
          fragSettingCheckPassword, fragSettingCheckPasswordCommit, tvTopTitle);
    }
    // Resolves the failed int id to its package:id/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
