/*
 * Connects the fragment's view fields to its layout: the constructor finds each required view by
 * id and expected type in source and stores it on the target, and unbind clears those fields so
 * the fragment stops holding the views.
 */
package com.brisatix.rennevel.core.setting.withdraw;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.brisatix.rennevel.R;
import com.brisatix.ui.widget.WTRView;

import ui.common.ViewFinder;

public class WithdrawSettingFragment_ViewBinding implements Unbinder {
  public WithdrawSettingFragment target;

  @UiThread
  public WithdrawSettingFragment_ViewBinding(WithdrawSettingFragment target, View source) {
    this.target = target;

    target.wtrSplit = ViewFinder.findRequiredViewAsType(source, R.id.frag_setting_withdraw_split, "field 'wtrSplit'", WTRView.class);
    target.wtrAuto = ViewFinder.findRequiredViewAsType(source, R.id.frag_setting_withdraw_auto, "field 'wtrAuto'", WTRView.class);
    target.tvAutoHint = ViewFinder.findRequiredViewAsType(source, R.id.frag_setting_withdraw_auto_hint, "field 'tvAutoHint'", TextView.class);
    target.wtrNotice = ViewFinder.findRequiredViewAsType(source, R.id.frag_setting_service_notice, "field 'wtrNotice'", WTRView.class);
    target.tvNoticeTip = ViewFinder.findRequiredViewAsType(source, R.id.frag_setting_service_notice_tip, "field 'tvNoticeTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawSettingFragment target = this.target;
    // A second unbind fails at once because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields so this binding no longer refers to the fragment.
    this.target = null;

    target.wtrSplit = null;
    target.wtrAuto = null;
    target.tvAutoHint = null;
    target.wtrNotice = null;
    target.tvNoticeTip = null;
  }
}
