/*
 * Binds the fragment's annotated view fields to views in the inflated layout and clears them again
 * on unbind.
 */
package com.brisatix.rennevel.ui.bankcardtrade.filter.result;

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

public class ResultFragment_ViewBinding implements Unbinder {

  public ResultFragment target;

  @UiThread
  public ResultFragment_ViewBinding(final ResultFragment target, View source) {
    this.target = target;
    target.tvAmount = ViewFinder.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    target.tvAmountCount = ViewFinder.findRequiredViewAsType(source, R.id.tv_amount_count, "field 'tvAmountCount'", TextView.class);
    target.refreshLayout = ViewFinder.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", WRefreshLayout.class);
    target.rv = ViewFinder.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.emptyAndErrorView = ViewFinder.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyAndErrorView'", ListEmptyAndErrorView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target reference serves as the bound flag: a second unbind finds it null and throws.
    final ResultFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAmount = null;
    target.tvAmountCount = null;
    target.refreshLayout = null;
    target.rv = null;
    target.emptyAndErrorView = null;
  }
}
