/*
 * Binds the views of the withdraw_card_safety_fragment layout, whose root must be a LinearLayout,
 * to final fields. inflate creates the tree and calls bind. bind resolves six required children by
 * id in a fixed order and calls the private constructor only when all six are present. An absent
 * child aborts binding with a NullPointerException that carries the resource name of the first one
 * found missing.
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
import com.brisatix.rennevel.widget.WAuthCodeView;
import com.brisatix.ui.widget.passwordedittext.WGridPasswordView;

public final class WithdrawCardSafetyFragmentBinding implements ViewBinding {
  /**
   * getRoot returns this field with a LinearLayout return type, which is narrower than the View
   * that ViewBinding declares.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnEditCommit;

  @NonNull
  public final WGridPasswordView gpvManagerPasswordPwd;

  @NonNull
  public final TextView tvCodeTips;

  @NonNull
  public final TextView tvForgetPassword;

  @NonNull
  public final TextView tvManagerPasswordPwdTip;

  @NonNull
  public final WAuthCodeView wacvCodeInput;

  private WithdrawCardSafetyFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnEditCommit, @NonNull WGridPasswordView gpvManagerPasswordPwd,
      @NonNull TextView tvCodeTips, @NonNull TextView tvForgetPassword,
      @NonNull TextView tvManagerPasswordPwdTip, @NonNull WAuthCodeView wacvCodeInput) {
    this.rootView = rootView;
    this.btnEditCommit = btnEditCommit;
    this.gpvManagerPasswordPwd = gpvManagerPasswordPwd;
    this.tvCodeTips = tvCodeTips;
    this.tvForgetPassword = tvForgetPassword;
    this.tvManagerPasswordPwdTip = tvManagerPasswordPwdTip;
    this.wacvCodeInput = wacvCodeInput;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WithdrawCardSafetyFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // The returned root has no parent, so the caller attaches it wherever it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WithdrawCardSafetyFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false here is fixed, and attaching happens through addView only when attachToParent is
    // true. In that case parent must be non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.withdraw_card_safety_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WithdrawCardSafetyFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_edit_commit;
      Button btnEditCommit = ViewBindings.findChildViewById(rootView, id);
      if (btnEditCommit == null) {
        break missingId;
      }

      id = R.id.gpv_manager_password_pwd;
      // findChildViewById is generic, so the found view is cast to WGridPasswordView on this
      // assignment. A view of another class under this id would throw ClassCastException here
      // instead of reaching the null check.
      WGridPasswordView gpvManagerPasswordPwd = ViewBindings.findChildViewById(rootView, id);
      if (gpvManagerPasswordPwd == null) {
        break missingId;
      }

      id = R.id.tv_code_tips;
      TextView tvCodeTips = ViewBindings.findChildViewById(rootView, id);
      if (tvCodeTips == null) {
        break missingId;
      }

      id = R.id.tv_forget_password;
      TextView tvForgetPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvForgetPassword == null) {
        break missingId;
      }

      id = R.id.tv_manager_password_pwd_tip;
      TextView tvManagerPasswordPwdTip = ViewBindings.findChildViewById(rootView, id);
      if (tvManagerPasswordPwdTip == null) {
        break missingId;
      }

      id = R.id.wacv_code_input;
      WAuthCodeView wacvCodeInput = ViewBindings.findChildViewById(rootView, id);
      if (wacvCodeInput == null) {
        break missingId;
      }

      // Reached only when all six lookups have succeeded. The cast still throws ClassCastException
      // if the inflated root is not a LinearLayout.
      return new WithdrawCardSafetyFragmentBinding((LinearLayout) rootView, btnEditCommit,
          gpvManagerPasswordPwd, tvCodeTips, tvForgetPassword, tvManagerPasswordPwdTip,
          wacvCodeInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
