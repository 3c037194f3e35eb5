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

import ui.common.f_2;

/**
 * Binds the fragment's views by id and clears them again on unbind.
 */
public class FinanceRecordFragment_ViewBinding implements Unbinder {
  public FinanceRecordFragment target;

  @UiThread
  public FinanceRecordFragment_ViewBinding(FinanceRecordFragment target, View source) {
    this.target = target;

    target.pullLayout = f_2.f(source, R.ViewIds.swrvpl, "field 'pullLayout'", SwipeWithRecyclerViewPullLayout.class);
    target.rvRecord = f_2.f(source, R.ViewIds.rlv_withdraw_record, "field 'rvRecord'", RecyclerView.class);
    target.mTvEmpty = f_2.f(source, R.ViewIds.tv_empty, "field 'mTvEmpty'", TextView.class);
    target.rlEmpty = f_2.f(source, R.ViewIds.rl_withdraw_record_empty, "field 'rlEmpty'", RelativeLayout.class);
    target.rbSelectDate = f_2.f(source, R.ViewIds.finance_record_select_date, "field 'rbSelectDate'", RadioButton.class);
    target.rbSelectType = f_2.f(source, R.ViewIds.finance_record_select_type, "field 'rbSelectType'", RadioButton.class);
    target.radioGroup = f_2.f(source, R.ViewIds.finance_record_radio_group, "field 'radioGroup'", RadioGroup.class);
    // anchor is a plain View, so it is looked up without a target class.
    target.anchor = f_2.e(source, R.ViewIds.line_view, "field 'anchor'");
  }

  @Override
  @CallSuper
  public void unbind() {
    FinanceRecordFragment target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point the fragment's view fields are null, so any callback that still touches
    // them must not run.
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
