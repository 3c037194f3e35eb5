/*
 * Sets the fragment's three view fields from an inflated root and clears them again. The
 * constructor looks up each field by its id, and unbind sets each one back to null.
 */
package com.brisatix.rennevel.ui.finance.withdraw.record;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.brisatix.rennevel.R;
import com.brisatix.rennevel.ui.pull.swipe.SwipeWithRecyclerViewPullLayout;

import ui.common.ViewFinder;

public class WithdrawRecordFragment_ViewBinding implements Unbinder {
  public WithdrawRecordFragment target;

  @UiThread
  public WithdrawRecordFragment_ViewBinding(WithdrawRecordFragment target, View source) {
    this.target = target;

    // A required lookup is used, so a layout that lacks the id or has a view of another type fails
    // here, not later in init.
    target.rvWithdrawRecord = ViewFinder.findRequiredViewAsType(source, R.id.frag_withdraw_record_recycle_view, "field 'rvWithdrawRecord'", RecyclerView.class);
    target.srlContainer = ViewFinder.findRequiredViewAsType(source, R.id.inc_refresh_layout, "field 'srlContainer'", SwipeWithRecyclerViewPullLayout.class);
    // emptyView is a plain View field, so it is looked up without a type check.
    target.emptyView = ViewFinder.findRequiredView(source, R.id.frag_withdraw_record_empty, "field 'emptyView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawRecordFragment target = this.target;
    // After the first unbind, target is null, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvWithdrawRecord = null;
    target.srlContainer = null;
    target.emptyView = null;
  }
}
