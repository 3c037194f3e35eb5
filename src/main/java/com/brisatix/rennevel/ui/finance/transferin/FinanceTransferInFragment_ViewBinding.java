/*
 * Fills the fragment's public view fields from a root view and clears them again. The constructor
 * looks up each id with ViewFinder and stores the result in the matching field of the target.
 * unbind nulls the same eight fields and drops the target, so a second unbind finds nothing to
 * clear and fails.
 */
package com.brisatix.rennevel.ui.finance.transferin;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.brisatix.rennevel.R;

import ui.common.ViewFinder;

public class FinanceTransferInFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as cleared.
   */
  public FinanceTransferInFragment target;

  @UiThread
  public FinanceTransferInFragment_ViewBinding(FinanceTransferInFragment target, View source) {
    this.target = target;

    // Each lookup names its field in the message that ViewFinder is given for a missing or
    // mistyped view.
    target.fragTranInIv = ViewFinder.findRequiredViewAsType(source, R.id.frag_tran_in_iv, "field 'fragTranInIv'", ImageView.class);
    target.fragTranInTvBalance = ViewFinder.findRequiredViewAsType(source, R.id.frag_tran_in_tv_balance, "field 'fragTranInTvBalance'", TextView.class);
    target.fragTranInEtMoney = ViewFinder.findRequiredViewAsType(source, R.id.frag_tran_in_et_money, "field 'fragTranInEtMoney'", EditText.class);
    target.fragTranInTvAll = ViewFinder.findRequiredViewAsType(source, R.id.frag_tran_in_tv_all, "field 'fragTranInTvAll'", TextView.class);
    target.fragTranIntBtn = ViewFinder.findRequiredViewAsType(source, R.id.frag_tran_int_btn, "field 'fragTranIntBtn'", Button.class);
    target.fragTranInTvTime = ViewFinder.findRequiredViewAsType(source, R.id.frag_tran_in_tv_time, "field 'fragTranInTvTime'", TextView.class);
    // rlNotice is declared as a plain View, so it is fetched without a type argument.
    target.rlNotice = ViewFinder.findRequiredView(source, R.id.rl_notice, "field 'rlNotice'");
    target.space = ViewFinder.findRequiredViewAsType(source, R.id.space, "field 'space'", Space.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FinanceTransferInFragment target = this.target;
    // A second unbind throws here, because the first one has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so a repeated call is refused even if this one fails
    // partway.
    this.target = null;

    target.fragTranInIv = null;
    target.fragTranInTvBalance = null;
    target.fragTranInEtMoney = null;
    target.fragTranInTvAll = null;
    target.fragTranIntBtn = null;
    target.fragTranInTvTime = null;
    target.rlNotice = null;
    target.space = null;
  }
}
