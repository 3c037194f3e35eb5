/*
 * Wires a FilterMainItemAdapter.BodyViewHolder to its views. The constructor looks up the header
 * text and the nested RecyclerView by id in the item view and keeps the holder. unbind later sets
 * both fields back to null.
 */
package com.brisatix.rennevel.ui.accountbook.filter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.brisatix.rennevel.R;

import ui.common.ViewFinder;

public class FilterMainItemAdapter$BodyViewHolder_ViewBinding implements Unbinder {
  public FilterMainItemAdapter.BodyViewHolder target;

  @UiThread
  public FilterMainItemAdapter$BodyViewHolder_ViewBinding(FilterMainItemAdapter.BodyViewHolder target, View source) {
    this.target = target;

    target.header = ViewFinder.find(source, R.id.account_book_filter_payway_text, "field 'header'", TextView.class);
    target.revPayWay = ViewFinder.find(source, R.id.account_adapter_filter_payway_item, "field 'revPayWay'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FilterMainItemAdapter.BodyViewHolder target = this.target;
    // A second unbind call finds the target already cleared and throws, so each binding can be
    // released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.header = null;
    target.revPayWay = null;
  }
}
