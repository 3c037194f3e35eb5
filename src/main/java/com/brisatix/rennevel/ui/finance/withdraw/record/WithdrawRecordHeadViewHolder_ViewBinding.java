/*
 * Sets the header holder's title and summary text views from its item view, and clears them on
 * unbind.
 */
package com.brisatix.rennevel.ui.finance.withdraw.record;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.brisatix.rennevel.R;

import ui.common.ViewFinder;

public class WithdrawRecordHeadViewHolder_ViewBinding implements Unbinder {
  public WithdrawRecordHeadViewHolder target;

  @UiThread
  public WithdrawRecordHeadViewHolder_ViewBinding(WithdrawRecordHeadViewHolder target, View source) {
    this.target = target;

    // Both lookups are required, so the header layout must contain both ids as TextViews, or
    // binding fails as the holder is built.
    target.title = ViewFinder.findRequiredViewAsType(source, R.id.frag_withdraw_record_header_title, "field 'title'", TextView.class);
    target.collect = ViewFinder.findRequiredViewAsType(source, R.id.frag_withdraw_record_header_collect, "field 'collect'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawRecordHeadViewHolder target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.collect = null;
  }
}
