/*
 * Looks up the fragment's phone field and commit button by id in the inflated view, using typed
 * lookups, and stores them on the fragment; unbind clears both fields again.
 */
package com.brisatix.rennevel.ui.setting.password.login.forget;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.brisatix.rennevel.R;
import com.brisatix.ui.widget.WTEView;

import ui.common.ViewFinder;

public class ForgetLoginPasswordFragment_ViewBinding implements Unbinder {
  public ForgetLoginPasswordFragment target;

  @UiThread
  public ForgetLoginPasswordFragment_ViewBinding(ForgetLoginPasswordFragment target,
      View source) {
    this.target = target;

    target.wtePhone = ViewFinder.findViewAsType(source, R.id.password_login_forgot_phone, "field 'wtePhone'", WTEView.class);
    target.btnCommit = ViewFinder.findViewAsType(source, R.id.password_login_forgot_commit, "field 'btnCommit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetLoginPasswordFragment target = this.target;
    // The first unbind nulls target, so a second call throws instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wtePhone = null;
    target.btnCommit = null;
  }
}
