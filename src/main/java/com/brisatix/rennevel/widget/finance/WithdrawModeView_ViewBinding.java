/*
 * Binds the withdrawal mode row's label, tip mark, minimum-fee text, remainder text, radio button
 * and open link into its fields by id, and nulls all six on unbind.
 */
package com.brisatix.rennevel.widget.finance;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.brisatix.rennevel.R;

import ui.common.ViewFinder;

public class WithdrawModeView_ViewBinding implements Unbinder {
  public WithdrawModeView target;

  /**
   * The one-argument form looks the views up inside the row itself, which works because the row
   * inflates its layout into itself.
   */
  @UiThread
  public WithdrawModeView_ViewBinding(WithdrawModeView target) {
    this(target, target);
  }

  @UiThread
  public WithdrawModeView_ViewBinding(WithdrawModeView target, View source) {
    this.target = target;

    target.tvLabel = ViewFinder.findViewAsType(source, R.id.frag_withdraw_action_rt_refund, "field 'tvLabel'", TextView.class);
    target.imgTips = ViewFinder.findViewAsType(source, R.id.frag_withdraw_action_rt_question, "field 'imgTips'", ImageView.class);
    target.tvMinFee = ViewFinder.findViewAsType(source, R.id.widget_withdraw_mode_min_fee, "field 'tvMinFee'", TextView.class);
    target.tvRemainder = ViewFinder.findViewAsType(source, R.id.frag_withdraw_action_rt_free_chances, "field 'tvRemainder'", TextView.class);
    // Each id is paired with the class its field expects. The radio is requested as a RadioButton
    // so the row can call setChecked and setEnabled on it.
    target.rbChecked = ViewFinder.findViewAsType(source, R.id.frag_withdraw_action_rt_ratio, "field 'rbChecked'", RadioButton.class);
    target.tvToOpen = ViewFinder.findViewAsType(source, R.id.frag_withdraw_action_rt_to_open, "field 'tvToOpen'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawModeView target = this.target;
    // A second unbind throws, because the target is cleared before the fields are.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLabel = null;
    target.imgTips = null;
    target.tvMinFee = null;
    target.tvRemainder = null;
    target.rbChecked = null;
    target.tvToOpen = null;
  }
}
