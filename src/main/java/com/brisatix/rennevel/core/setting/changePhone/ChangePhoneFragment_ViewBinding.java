/*
 * Fills ChangePhoneFragment's phone field and commit button with views found by id and type under
 * the given root, and sets both back to null on unbind.
 */
package com.brisatix.rennevel.core.setting.changePhone;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.brisatix.rennevel.R;
import com.brisatix.ui.widget.WTEView;

import ui.common.ViewFinder;

public class ChangePhoneFragment_ViewBinding implements Unbinder {
  public ChangePhoneFragment fragment;

  @UiThread
  public ChangePhoneFragment_ViewBinding(ChangePhoneFragment fragment, View source) {
    this.fragment = fragment;

    fragment.wtePhone = ViewFinder.find(source, R.id.frag_setting_change_phone_text, "field 'wtePhone'", WTEView.class);
    fragment.btnCommit = ViewFinder.find(source, R.id.frag_setting_change_phone_commit, "field 'btnCommit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePhoneFragment fragment = this.fragment;
    // A second unbind throws, because the first already dropped the fragment reference.
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;

    fragment.wtePhone = null;
    fragment.btnCommit = null;
  }
}
