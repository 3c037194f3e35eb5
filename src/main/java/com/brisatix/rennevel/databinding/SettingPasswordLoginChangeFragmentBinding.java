/*
 * Binds the setting_password_login_change_fragment layout, a LinearLayout root holding a commit
 * Button, two WPasswordView fields and a TextView tip. inflate builds the tree and hands its root
 * to bind. bind resolves the four children in field order and constructs the binding only when all
 * four are found. The first absent child ends the lookups with a NullPointerException that names
 * its resource id.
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
import com.brisatix.rennevel.widget.WPasswordView;

public final class SettingPasswordLoginChangeFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button passwordLoginChangeCommit;

  /**
   * Shares its type with passwordLoginChangeOld, so only the ids keep the new and old fields apart
   * in bind and in the constructor's argument order.
   */
  @NonNull
  public final WPasswordView passwordLoginChangeNew;

  @NonNull
  public final WPasswordView passwordLoginChangeOld;

  @NonNull
  public final TextView tvTip;

  /**
   * Private, so instances come only from bind after each child has been checked for null.
   */
  private SettingPasswordLoginChangeFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull Button passwordLoginChangeCommit, @NonNull WPasswordView passwordLoginChangeNew,
      @NonNull WPasswordView passwordLoginChangeOld, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.passwordLoginChangeCommit = passwordLoginChangeCommit;
    this.passwordLoginChangeNew = passwordLoginChangeNew;
    this.passwordLoginChangeOld = passwordLoginChangeOld;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingPasswordLoginChangeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingPasswordLoginChangeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so a non-null parent only supplies layout parameters. addView
    // attaches afterward and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.setting_password_login_change_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingPasswordLoginChangeFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      // Each id is stored before its lookup, so a null result breaks out with that id. For
      // example, a missing password_login_change_old leaves its id for the message, and tv_tip is
      // never searched.
      id = R.id.password_login_change_commit;
      Button passwordLoginChangeCommit = ViewBindings.findChildViewById(rootView, id);
      if (passwordLoginChangeCommit == null) {
        break missingId;
      }

      id = R.id.password_login_change_new;
      WPasswordView passwordLoginChangeNew = ViewBindings.findChildViewById(rootView, id);
      if (passwordLoginChangeNew == null) {
        break missingId;
      }

      id = R.id.password_login_change_old;
      WPasswordView passwordLoginChangeOld = ViewBindings.findChildViewById(rootView, id);
      if (passwordLoginChangeOld == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // The root is cast only after all four children are found. A root that is not a LinearLayout
      // throws ClassCastException here.
      return new SettingPasswordLoginChangeFragmentBinding((LinearLayout) rootView,
          passwordLoginChangeCommit, passwordLoginChangeNew, passwordLoginChangeOld, tvTip);
    }
    // getResourceName expands the stored id into its package:type/entry name. It throws
    // Resources.NotFoundException if no resource has that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
