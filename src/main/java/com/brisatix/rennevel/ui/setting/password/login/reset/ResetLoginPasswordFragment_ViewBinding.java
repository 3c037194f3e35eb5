/*
 * Looks up the reset fragment's password view, commit button, tip text and error text by id with
 * typed lookups and stores them on the fragment. unbind nulls all four fields so the fragment
 * keeps no views from a destroyed layout.
 */
package com.brisatix.rennevel.ui.setting.password.login.reset;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.brisatix.rennevel.R;
import com.brisatix.rennevel.widget.WPasswordView;

import ui.common.ViewFinder;

public class ResetLoginPasswordFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by the first unbind, which marks the bindings as cleared.
   */
  public ResetLoginPasswordFragment target;

  @UiThread
  public ResetLoginPasswordFragment_ViewBinding(ResetLoginPasswordFragment target, View source) {
    this.target = target;

    target.wpvLogin = ViewFinder.findViewAsType(source, R.id.password_login_reset_password, "field 'wpvLogin'", WPasswordView.class);
    target.btnCommit = ViewFinder.findViewAsType(source, R.id.password_login_reset_commit, "field 'btnCommit'", Button.class);
    target.tvTips = ViewFinder.findViewAsType(source, R.id.password_login_reset_tips, "field 'tvTips'", TextView.class);
    target.mTvErrorTip = ViewFinder.findViewAsType(source, R.id.tv_error_tip, "field 'mTvErrorTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResetLoginPasswordFragment target = this.target;
    // A second unbind throws because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wpvLogin = null;
    target.btnCommit = null;
    target.tvTips = null;
    target.mTvErrorTip = null;
  }
}
