/*
 * Binds and releases the view fields of a LoginAccountBindFragment in the ButterKnife Unbinder
 * style. The constructor looks up the account and SMS inputs, the SMS clear icon and the two
 * buttons in the source view and assigns each one to the fragment. unbind nulls those same fields
 * and clears its own target reference.
 */
package com.brisatix.rennevel.ui.login.bind;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.brisatix.rennevel.R;

import ui.common.ViewFinder;

public class LoginAccountBindFragment_ViewBinding implements Unbinder {
  public LoginAccountBindFragment target;

  @UiThread
  public LoginAccountBindFragment_ViewBinding(LoginAccountBindFragment target, View source) {
    this.target = target;

    target.inputAccount = ViewFinder.findRequiredViewAsType(source, R.id.input_account, "field 'inputAccount'", EditText.class);
    target.inputSms = ViewFinder.findRequiredViewAsType(source, R.id.input_sms, "field 'inputSms'", EditText.class);
    target.ivSmsClear = ViewFinder.findRequiredViewAsType(source, R.id.iv_sms_clear, "field 'ivSmsClear'", ImageView.class);
    target.btnGetSms = ViewFinder.findRequiredViewAsType(source, R.id.btn_get_sms, "field 'btnGetSms'", Button.class);
    target.btnBind = ViewFinder.findRequiredViewAsType(source, R.id.btn_bind, "field 'btnBind'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginAccountBindFragment target = this.target;
    // A second unbind call throws, because the first call clears target; each binding must be
    // unbound exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means any later unbind reaches the exception above instead
    // of touching the fragment again.
    this.target = null;

    target.inputAccount = null;
    target.inputSms = null;
    target.ivSmsClear = null;
    target.btnGetSms = null;
    target.btnBind = null;
  }
}
