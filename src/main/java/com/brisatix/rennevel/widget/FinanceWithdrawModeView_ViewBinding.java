/*
 * Looks up the six annotated views of FinanceWithdrawModeView by id under a source view and
 * assigns them to its fields. unbind clears those fields again.
 */
package com.brisatix.rennevel.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brisatix.refactoring.R;

public class FinanceWithdrawModeView_ViewBinding implements Unbinder {
  public FinanceWithdrawModeView target;

  @UiThread
  public FinanceWithdrawModeView_ViewBinding(FinanceWithdrawModeView target) {
    // Uses the target itself as the source, which fits a view that inflated its layout into
    // itself.
    this(target, target);
  }

  @UiThread
  public FinanceWithdrawModeView_ViewBinding(FinanceWithdrawModeView target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and names the field in
    // the message.
    target.tvLabel = Utils.findRequiredViewAsType(source, R.id.frag_withdraw_action_rt_refund, "field 'tvLabel'", TextView.class);
    target.imgTips = Utils.findRequiredViewAsType(source, R.id.frag_withdraw_action_rt_question, "field 'imgTips'", ImageView.class);
    target.tvMinFee = Utils.findRequiredViewAsType(source, R.id.widget_withdraw_mode_min_fee, "field 'tvMinFee'", TextView.class);
    target.tvRemainder = Utils.findRequiredViewAsType(source, R.id.frag_withdraw_action_rt_free_chances, "field 'tvRemainder'", TextView.class);
    target.rbChecked = Utils.findRequiredViewAsType(source, R.id.frag_withdraw_action_rt_ratio, "field 'rbChecked'", RadioButton.class);
    target.tvLimitDesc = Utils.findRequiredViewAsType(source, R.id.frag_withdraw_action_limit_desc, "field 'tvLimitDesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FinanceWithdrawModeView target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be released while the target itself lives on.
    target.tvLabel = null;
    target.imgTips = null;
    target.tvMinFee = null;
    target.tvRemainder = null;
    target.rbChecked = null;
    target.tvLimitDesc = null;
  }
}
