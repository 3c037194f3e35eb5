/*
 * Binds and releases CheckPasswordFragment's two views. The constructor looks up the commit button
 * and the password input by id in the source view and assigns them to the fragment's fields;
 * unbind clears both fields and the target reference.
 */
package com.brisatix.rennevel.ui.setting.checkPassword;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.brisatix.rennevel.R;
import com.brisatix.ui.widget.WTEView;

import ui.common.ViewFinder;

public class CheckPasswordFragment_ViewBinding implements Unbinder {
  public CheckPasswordFragment target;

  @UiThread
  public CheckPasswordFragment_ViewBinding(CheckPasswordFragment target, View source) {
    this.target = target;

    target.btnCommit = ViewFinder.findRequiredView(source, R.id.frag_setting_check_password_commit, "field 'btnCommit'", Button.class);
    target.wtePassword = ViewFinder.findRequiredView(source, R.id.frag_setting_check_password, "field 'wtePassword'", WTEView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckPasswordFragment target = this.target;
    // Target is nulled on the first unbind, so calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnCommit = null;
    target.wtePassword = null;
  }
}
