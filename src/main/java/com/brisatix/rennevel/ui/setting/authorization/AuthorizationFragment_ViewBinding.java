/*
 * Binds and releases AuthorizationFragment's fingerprint view: the constructor looks up
 * R.id.fingerprint in the source view and assigns it to the fragment, and unbind clears that field
 * and the target reference.
 */
package com.brisatix.rennevel.ui.setting.authorization;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.brisatix.rennevel.R;
import com.brisatix.ui.widget.WTTView;

import ui.common.ViewFinder;

public class AuthorizationFragment_ViewBinding implements Unbinder {
  public AuthorizationFragment target;

  @UiThread
  public AuthorizationFragment_ViewBinding(AuthorizationFragment target, View source) {
    this.target = target;

    target.fingerprint = ViewFinder.findRequiredView(source, R.id.fingerprint, "field 'fingerprint'", WTTView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AuthorizationFragment target = this.target;
    // Target is nulled on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fingerprint = null;
  }
}
