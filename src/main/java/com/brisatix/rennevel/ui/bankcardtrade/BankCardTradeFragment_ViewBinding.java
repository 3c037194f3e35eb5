/*
 * Connects BankCardTradeFragment's annotated fields to views in its inflated layout and releases
 * them again. The constructor assigns each field from a lookup by id in the source view. The text
 * views, refresh layout, list and empty view use typed lookups, and the three plain View fields
 * use untyped ones. unbind clears the stored target first and then every field, so the fragment no
 * longer refers to its views.
 */
package com.brisatix.rennevel.ui.bankcardtrade;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.brisatix.rennevel.R;
import com.brisatix.rennevel.ui.pull.swipe.WRefreshLayout;
import com.brisatix.rennevel.widget.ListEmptyAndErrorView;

import ui.common.ViewFinder;

public class BankCardTradeFragment_ViewBinding implements Unbinder {
  public BankCardTradeFragment target;

  @UiThread
  public BankCardTradeFragment_ViewBinding(BankCardTradeFragment target, View source) {
    this.target = target;

    target.tvTradeNum = ViewFinder.findRequiredViewAsType(source, R.id.tv_trade_num, "field 'tvTradeNum'", TextView.class);
    target.tvTradeMoney = ViewFinder.findRequiredViewAsType(source, R.id.tv_trade_money, "field 'tvTradeMoney'", TextView.class);
    // These three fields are declared as plain View, so no target class is passed.
    target.rlBook = ViewFinder.findRequiredView(source, R.id.rl_book, "field 'rlBook'");
    target.rlReport = ViewFinder.findRequiredView(source, R.id.rl_report, "field 'rlReport'");
    target.llFunction = ViewFinder.findRequiredView(source, R.id.ll_function, "field 'llFunction'");
    target.refreshLayout = ViewFinder.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", WRefreshLayout.class);
    target.rv = ViewFinder.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.emptyAndErrorView = ViewFinder.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyAndErrorView'", ListEmptyAndErrorView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BankCardTradeFragment target = this.target;
    // After the first release the target is null, so any later unbind call throws instead of
    // clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTradeNum = null;
    target.tvTradeMoney = null;
    target.rlBook = null;
    target.rlReport = null;
    target.llFunction = null;
    target.refreshLayout = null;
    target.rv = null;
    target.emptyAndErrorView = null;
  }
}
