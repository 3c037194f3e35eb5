/*
 * Connects the six views of one finance record row to fields of FinanceRecordViewHolder and
 * releases them again. The constructor looks up each view by resource id inside the row's root
 * view and assigns it, with its expected type, to the matching holder field; unbind clears those
 * fields and the link to the holder.
 */
package com.brisatix.rennevel.ui.finance.record;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.brisatix.rennevel.R;
import com.brisatix.rennevel.widget.WBorderTextView;

import ui.common.ViewFinder;

public class FinanceRecordViewHolder_ViewBinding implements Unbinder {
  /**
   * Set from construction until unbind; null means the bindings were already cleared.
   */
  public FinanceRecordViewHolder target;

  @UiThread
  public FinanceRecordViewHolder_ViewBinding(FinanceRecordViewHolder target, View source) {
    this.target = target;

    target.tvChangeTime =
        ViewFinder.findViewAsType(
            source, R.id.finance_change_ctime, "field 'tvChangeTime'", TextView.class);
    target.tvChangeTip =
        ViewFinder.findViewAsType(
            source, R.id.finance_change_tip, "field 'tvChangeTip'", WBorderTextView.class);
    target.tvChangeType =
        ViewFinder.findViewAsType(
            source, R.id.finance_change_type, "field 'tvChangeType'", TextView.class);
    target.tvAfterAmount =
        ViewFinder.findViewAsType(
            source,
            R.id.finance_change_after_amount,
            "field 'tvAfterAmount'",
            TextView.class);
    target.tvChangeAmount =
        ViewFinder.findViewAsType(
            source, R.id.finance_change_amount, "field 'tvChangeAmount'", TextView.class);
    target.ivToDetail =
        ViewFinder.findViewAsType(
            source, R.id.finance_record_to_detail, "field 'ivToDetail'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field nulled before the views are cleared, so a
    // second unbind finds null and throws instead of clearing twice.
    FinanceRecordViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.tvChangeTime = null;
    target.tvChangeTip = null;
    target.tvChangeType = null;
    target.tvAfterAmount = null;
    target.tvChangeAmount = null;
    target.ivToDetail = null;
  }
}
