/*
 * Connects the fragment's annotated view fields to views in the inflated layout and disconnects
 * them again. The constructor looks up each id in the source view as the expected type and assigns
 * it to the matching target field, passing the field name as a description. unbind clears the same
 * six fields and drops the target reference.
 */
package com.brisatix.rennevel.ui.setting.password.manager.safety;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.brisatix.rennevel.R;
import com.brisatix.rennevel.widget.WAuthCodeView;
import com.brisatix.ui.widget.passwordedittext.WGridPasswordView;

import ui.common.ViewFinder;

public class WithdrawCardSafetyFragment_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment until unbind; null afterwards.
   */
  public WithdrawCardSafetyFragment target;

  @UiThread
  public WithdrawCardSafetyFragment_ViewBinding(WithdrawCardSafetyFragment target, View source) {
    this.target = target;

    target.tvCodeTips = ViewFinder.findRequiredViewAsType(source, R.id.tv_code_tips, "field 'tvCodeTips'", TextView.class);
    target.wacvCodeInput = ViewFinder.findRequiredViewAsType(source, R.id.wacv_code_input, "field 'wacvCodeInput'", WAuthCodeView.class);
    target.tvTip = ViewFinder.findRequiredViewAsType(source, R.id.tv_manager_password_pwd_tip, "field 'tvTip'", TextView.class);
    target.gridPasswordView = ViewFinder.findRequiredViewAsType(source, R.id.gpv_manager_password_pwd, "field 'gridPasswordView'", WGridPasswordView.class);
    target.tvForgetPassword = ViewFinder.findRequiredViewAsType(source, R.id.tv_forget_password, "field 'tvForgetPassword'", TextView.class);
    target.btnCommit = ViewFinder.findRequiredViewAsType(source, R.id.btn_edit_commit, "field 'btnCommit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawCardSafetyFragment target = this.target;
    // A second unbind throws, because the first one already nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so the binding no longer points at
    // the fragment once unbinding is done.
    this.target = null;

    target.tvCodeTips = null;
    target.wacvCodeInput = null;
    target.tvTip = null;
    target.gridPasswordView = null;
    target.tvForgetPassword = null;
    target.btnCommit = null;
  }
}
