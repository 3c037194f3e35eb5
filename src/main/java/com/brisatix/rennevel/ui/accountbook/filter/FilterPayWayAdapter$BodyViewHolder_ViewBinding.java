/*
 * Wires a FilterPayWayAdapter.BodyViewHolder to the five views of one grid cell: the outer frame,
 * the selectable tag, the expand row with its text and its icon. The constructor finds each view
 * by id in the item view and keeps the holder. unbind later sets every one of those fields back to
 * null.
 */
package com.brisatix.rennevel.ui.accountbook.filter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.weltanix.ui.widget.SUIIcon;
import com.weltanix.ui.widget.SUITag;
import com.brisatix.rennevel.R;

import ui.common.ViewFinder;

public class FilterPayWayAdapter$BodyViewHolder_ViewBinding implements Unbinder {
  public FilterPayWayAdapter.BodyViewHolder holder;

  @UiThread
  public FilterPayWayAdapter$BodyViewHolder_ViewBinding(FilterPayWayAdapter.BodyViewHolder target, View source) {
    this.holder = target;

    target.flItem = ViewFinder.find(source, R.id.fl_account_filter_adapter_pay_item, "field 'flItem'", FrameLayout.class);
    target.suiTag = ViewFinder.find(source, R.id.icon_account_filter_adapter_pay_item, "field 'suiTag'", SUITag.class);
    target.llExpand = ViewFinder.find(source, R.id.ll_account_filter_adapter_pay_item, "field 'llExpand'", LinearLayout.class);
    target.tvExpand = ViewFinder.find(source, R.id.tv_account_filter_adapter_pay_item, "field 'tvExpand'", TextView.class);
    target.iconExpand = ViewFinder.find(source, R.id.icon_expand_account_filter_adapter_pay_item, "field 'iconExpand'", SUIIcon.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FilterPayWayAdapter.BodyViewHolder holder = this.holder;
    // A second unbind call finds the holder already cleared and throws, so each binding can be
    // released only once.
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    holder.flItem = null;
    holder.suiTag = null;
    holder.llExpand = null;
    holder.tvExpand = null;
    holder.iconExpand = null;
  }
}
