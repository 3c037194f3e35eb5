/*
 * Binds the setting_auth_code_fragment layout, a ConstraintLayout root with six required children:
 * four TextViews, a WGridPasswordView and a SUIKeyboardView. inflate creates the tree and
 * delegates to bind, which looks up each child in field order. If every child is present, bind
 * wraps them in a new instance. If any is absent, bind throws a NullPointerException naming the
 * first missing id.
 */
package com.brisatix.rennevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltanix.ui.widget.keyboard.SUIKeyboardView;
import com.brisatix.rennevel.R;
import com.brisatix.ui.widget.passwordedittext.WGridPasswordView;

public final class SettingAuthCodeFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView authCodeTips;

  @NonNull
  public final TextView error;

  @NonNull
  public final WGridPasswordView gpvManagerPasswordPwd;

  @NonNull
  public final SUIKeyboardView keyboard;

  @NonNull
  public final TextView tip1;

  @NonNull
  public final TextView tvSendSms;

  /**
   * Private, so instances come only from bind after every child has been checked for null.
   */
  private SettingAuthCodeFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView authCodeTips, @NonNull TextView error,
      @NonNull WGridPasswordView gpvManagerPasswordPwd, @NonNull SUIKeyboardView keyboard,
      @NonNull TextView tip1, @NonNull TextView tvSendSms) {
    this.rootView = rootView;
    this.authCodeTips = authCodeTips;
    this.error = error;
    this.gpvManagerPasswordPwd = gpvManagerPasswordPwd;
    this.keyboard = keyboard;
    this.tip1 = tip1;
    this.tvSendSms = tvSendSms;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingAuthCodeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingAuthCodeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so a non-null parent only supplies layout parameters. addView
    // attaches afterward and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.setting_auth_code_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingAuthCodeFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      // Lookups run in the order auth_code_tips, error, gpv_manager_password_pwd, keyboard, tip1,
      // tv_send_sms. If, say, keyboard is absent, id holds R.id.keyboard at the break, and tip1
      // and tv_send_sms are never searched.
      id = R.id.auth_code_tips;
      TextView authCodeTips = ViewBindings.findChildViewById(rootView, id);
      if (authCodeTips == null) {
        break missingId;
      }

      id = R.id.error;
      TextView error = ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
        break missingId;
      }

      id = R.id.gpv_manager_password_pwd;
      WGridPasswordView gpvManagerPasswordPwd = ViewBindings.findChildViewById(rootView, id);
      if (gpvManagerPasswordPwd == null) {
        break missingId;
      }

      id = R.id.keyboard;
      // The lookup result is cast to SUIKeyboardView on assignment. A view with this id but
      // another class throws ClassCastException rather than breaking out.
      SUIKeyboardView keyboard = ViewBindings.findChildViewById(rootView, id);
      if (keyboard == null) {
        break missingId;
      }

      id = R.id.tip1;
      TextView tip1 = ViewBindings.findChildViewById(rootView, id);
      if (tip1 == null) {
        break missingId;
      }

      id = R.id.tv_send_sms;
      TextView tvSendSms = ViewBindings.findChildViewById(rootView, id);
      if (tvSendSms == null) {
        break missingId;
      }

      // The root is cast last, after all six children are found. A root that is not a
      // ConstraintLayout throws ClassCastException here.
      return new SettingAuthCodeFragmentBinding((ConstraintLayout) rootView, authCodeTips, error,
          gpvManagerPasswordPwd, keyboard, tip1, tvSendSms);
    }
    // getResourceName expands the stored id into its package:type/entry name for the message. It
    // throws Resources.NotFoundException if no resource has that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
