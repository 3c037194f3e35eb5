/*
 * Fills the fragment's refresh layout and RecyclerView fields by id from the inflated view, and
 * unbind sets both back to null. The target reference is dropped on unbind, so a second unbind
 * throws IllegalStateException.
 */
package com.brisatix.rennevel.ui.finance.card.withdrawselect;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.brisatix.rennevel.R;
import com.brisatix.rennevel.ui.pull.swipe.WRefreshLayout;

import ui.common.ViewFinder;

public class WithdrawBankCardSelectFragment_ViewBinding implements Unbinder {
  public WithdrawBankCardSelectFragment target;

  @UiThread
  public WithdrawBankCardSelectFragment_ViewBinding(WithdrawBankCardSelectFragment target,
      View source) {
    this.target = target;

    // Lookups run at construction, so both ids must be present in the view passed as source.
    target.mRefreshLayout = ViewFinder.findViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", WRefreshLayout.class);
    target.mRv = ViewFinder.findViewAsType(source, R.id.rv_withdraw_bank_card_select, "field 'mRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawBankCardSelectFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRv = null;
  }
}
