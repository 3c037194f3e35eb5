/*
 * Sets the seven view fields of a record row holder from its item view, and nulls them on unbind.
 * Each lookup names the expected class, so a layout that lacks an id or has a view of another type
 * fails while the holder is constructed. unbind clears target first and then every field, and it
 * throws if called again.
 */
package com.brisatix.rennevel.ui.finance.withdraw.record;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.brisatix.rennevel.R;
import com.brisatix.rennevel.widget.finance.WITView;

import ui.common.ViewFinder;

public class WithdrawRecordViewHolder_ViewBinding implements Unbinder {
  public WithdrawRecordViewHolder target;

  @UiThread
  public WithdrawRecordViewHolder_ViewBinding(WithdrawRecordViewHolder target, View source) {
    this.target = target;

    // The field named tvBankIcon is looked up as an ImageView, which matches its declared type in
    // the holder.
    target.tvBankIcon = ViewFinder.findRequiredViewAsType(source, R.id.item_holder_withdraw_record_bank_icon, "field 'tvBankIcon'", ImageView.class);
    target.tvBankName = ViewFinder.findRequiredViewAsType(source, R.id.item_holder_withdraw_record_bank_name, "field 'tvBankName'", TextView.class);
    target.tvCTime = ViewFinder.findRequiredViewAsType(source, R.id.item_holder_withdraw_record_ctime, "field 'tvCTime'", TextView.class);
    target.tvAmount = ViewFinder.findRequiredViewAsType(source, R.id.item_holder_withdraw_record_amount, "field 'tvAmount'", TextView.class);
    target.tvStatus = ViewFinder.findRequiredViewAsType(source, R.id.item_holder_withdraw_record_status, "field 'tvStatus'", TextView.class);
    // Both tag fields use the custom WITView class, so the layout must declare that type for each
    // of these ids.
    target.witReal = ViewFinder.findRequiredViewAsType(source, R.id.item_holder_withdraw_record_icon, "field 'witReal'", WITView.class);
    target.witLoss = ViewFinder.findRequiredViewAsType(source, R.id.item_holder_withdraw_record_loss, "field 'witLoss'", WITView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawRecordViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any later unbind sees null and throws.
    this.target = null;

    target.tvBankIcon = null;
    target.tvBankName = null;
    target.tvCTime = null;
    target.tvAmount = null;
    target.tvStatus = null;
    target.witReal = null;
    target.witLoss = null;
  }
}
