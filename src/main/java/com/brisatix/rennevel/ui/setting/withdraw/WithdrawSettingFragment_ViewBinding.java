/*
 * Finds the five WithdrawSettingFragment views by id in the inflated layout and assigns each to
 * its field as the named type. unbind clears them again.
 */
package com.brisatix.rennevel.ui.setting.withdraw;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.brisatix.refactoring.R;
import com.brisatix.ui.widget.WTRView;

import ui.common.ViewFinder;

public class WithdrawSettingFragment_ViewBinding implements Unbinder {
  public WithdrawSettingFragment target;

  @UiThread
  public WithdrawSettingFragment_ViewBinding(WithdrawSettingFragment target, View source) {
    this.target = target;

    target.wtrSplit = ViewFinder.findViewAsType(source, R.id.frag_setting_withdraw_split, "field 'wtrSplit'", WTRView.class);
    target.wtrAuto = ViewFinder.findViewAsType(source, R.id.frag_setting_withdraw_auto, "field 'wtrAuto'", WTRView.class);
    target.tvAutoHint = ViewFinder.findViewAsType(source, R.id.frag_setting_withdraw_auto_hint, "field 'tvAutoHint'", TextView.class);
    target.wtrNotice = ViewFinder.findViewAsType(source, R.id.frag_setting_service_notice, "field 'wtrNotice'", WTRView.class);
    target.tvNoticeTip = ViewFinder.findViewAsType(source, R.id.frag_setting_service_notice_tip, "field 'tvNoticeTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawSettingFragment target = this.target;
    // A second unbind throws. target is nulled first and then every view field, so the fragment
    // keeps no references to the views once unbound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wtrSplit = null;
    target.wtrAuto = null;
    target.tvAutoHint = null;
    target.wtrNotice = null;
    target.tvNoticeTip = null;
  }
}
