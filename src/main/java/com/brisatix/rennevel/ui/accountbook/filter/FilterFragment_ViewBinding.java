/*
 * Binds the fragment's list and two buttons to their views by id when constructed, and clears
 * those fields again on unbind.
 */
package com.brisatix.rennevel.ui.accountbook.filter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.weltanix.ui.widget.SUIButton;
import com.brisatix.rennevel.R;

import ui.common.ViewFinder;

public class FilterFragment_ViewBinding implements Unbinder {
  public FilterFragment target;

  @UiThread
  public FilterFragment_ViewBinding(FilterFragment target, View source) {
    this.target = target;

    target.revTypes = ViewFinder.findRequiredViewAsType(source, R.id.account_book_filter_tpyes, "field 'revTypes'", RecyclerView.class);
    target.tvReset = ViewFinder.findRequiredViewAsType(source, R.id.account_book_filter_reset, "field 'tvReset'", SUIButton.class);
    target.tvEnter = ViewFinder.findRequiredViewAsType(source, R.id.account_book_filter_confirm, "field 'tvEnter'", SUIButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FilterFragment target = this.target;
    // A second unbind fails fast because the first call drops the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to these views once they are unbound.
    target.revTypes = null;
    target.tvReset = null;
    target.tvEnter = null;
  }
}
