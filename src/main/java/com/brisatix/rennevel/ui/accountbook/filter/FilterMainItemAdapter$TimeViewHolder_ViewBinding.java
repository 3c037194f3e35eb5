/*
 * Wires a FilterMainItemAdapter.TimeViewHolder to its two form rows. The constructor finds the
 * start-time and end-time SUIFormsItem views by id in the item view and keeps the holder. unbind
 * later sets both fields back to null.
 */
package com.brisatix.rennevel.ui.accountbook.filter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.weltanix.ui.widget.forms.SUIFormsItem;
import com.brisatix.rennevel.R;

import ui.common.ViewFinder;

public class FilterMainItemAdapter$TimeViewHolder_ViewBinding implements Unbinder {
  public FilterMainItemAdapter.TimeViewHolder target;

  @UiThread
  public FilterMainItemAdapter$TimeViewHolder_ViewBinding(FilterMainItemAdapter.TimeViewHolder target, View source) {
    this.target = target;

    target.wttTimeStart = ViewFinder.find(source, R.id.account_book_filter_time_item_start, "field 'wttTimeStart'", SUIFormsItem.class);
    target.wttTimeEnd = ViewFinder.find(source, R.id.account_book_filter_time_item_end, "field 'wttTimeEnd'", SUIFormsItem.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FilterMainItemAdapter.TimeViewHolder target = this.target;
    // A second unbind call finds the target already cleared and throws, so each binding can be
    // released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wttTimeStart = null;
    target.wttTimeEnd = null;
  }
}
