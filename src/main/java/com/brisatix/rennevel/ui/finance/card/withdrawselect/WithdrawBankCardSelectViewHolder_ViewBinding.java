/*
 * Fills the view holder's five view fields by id from the row view at construction and sets all of
 * them back to null on unbind. Each lookup names the expected class and a field description for
 * ViewFinder. The target reference is dropped on unbind, so unbinding twice throws
 * IllegalStateException.
 */
package com.brisatix.rennevel.ui.finance.card.withdrawselect;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.weltanix.ui.widget.SUIIcon;
import com.brisatix.rennevel.R;

import ui.common.ViewFinder;

public class WithdrawBankCardSelectViewHolder_ViewBinding implements Unbinder {
  public WithdrawBankCardSelectViewHolder target;

  @UiThread
  public WithdrawBankCardSelectViewHolder_ViewBinding(WithdrawBankCardSelectViewHolder target,
      View source) {
    this.target = target;

    target.ivBankCardLogo = ViewFinder.findViewAsType(source, R.id.iv_bank_card_logo, "field 'ivBankCardLogo'", ImageView.class);
    target.tvBankCardLogoInfo = ViewFinder.findViewAsType(source, R.id.tv_bank_card_info, "field 'tvBankCardLogoInfo'", TextView.class);
    target.ivStatus = ViewFinder.findViewAsType(source, R.id.iv_status, "field 'ivStatus'", SUIIcon.class);
    target.tvStatus = ViewFinder.findViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvBankCardTip = ViewFinder.findViewAsType(source, R.id.tv_bankcard_tip, "field 'tvBankCardTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawBankCardSelectViewHolder target = this.target;
    // A cleared target means unbind already ran, so a second call fails here before any field is
    // touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBankCardLogo = null;
    target.tvBankCardLogoInfo = null;
    target.ivStatus = null;
    target.tvStatus = null;
    target.tvBankCardTip = null;
  }
}
