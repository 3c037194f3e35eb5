/*
 * Binds the fragment's view fields by looking up each id in the inflated layout and casting the
 * view to the field type, and clears those fields again on unbind.
 */
package com.brisatix.rennevel.ui.finance.record;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.brisatix.rennevel.R;
import com.brisatix.rennevel.ui.pull.swipe.SwipeWithRecyclerViewPullLayout;

import butterknife.internal.Utils;

public class FinanceRecordFragment_ViewBinding implements Unbinder {
  public FinanceRecordFragment target;

  @UiThread
  public FinanceRecordFragment_ViewBinding(FinanceRecordFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type, so a
    // layout mismatch surfaces at bind time rather than on first use.
    target.pullLayout = Utils.findRequiredViewAsType(source, R.id.swrvpl, "field 'pullLayout'", SwipeWithRecyclerViewPullLayout.class);
    target.rvRecord = Utils.findRequiredViewAsType(source, R.id.rlv_withdraw_record, "field 'rvRecord'", RecyclerView.class);
    target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'mTvEmpty'", TextView.class);
    target.rlEmpty = Utils.findRequiredViewAsType(source, R.id.rl_withdraw_record_empty, "field 'rlEmpty'", RelativeLayout.class);
    target.rbSelectDate = Utils.findRequiredViewAsType(source, R.id.finance_record_select_date, "field 'rbSelectDate'", RadioButton.class);
    target.rbSelectType = Utils.findRequiredViewAsType(source, R.id.finance_record_select_type, "field 'rbSelectType'", RadioButton.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.finance_record_radio_group, "field 'radioGroup'", RadioGroup.class);
    // anchor is declared as a plain View, so it needs only a lookup and no cast.
    target.anchor = Utils.findRequiredView(source, R.id.line_view, "field 'anchor'");
  }

  @Override
  @CallSuper
  public void unbind() {
    FinanceRecordFragment target = this.target;
    // target is nulled right after this check, so a second unbind call fails here instead of
    // clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the old view hierarchy be collected while the fragment
    // instance lives on.
    target.pullLayout = null;
    target.rvRecord = null;
    target.mTvEmpty = null;
    target.rlEmpty = null;
    target.rbSelectDate = null;
    target.rbSelectType = null;
    target.radioGroup = null;
    target.anchor = null;
  }
}
