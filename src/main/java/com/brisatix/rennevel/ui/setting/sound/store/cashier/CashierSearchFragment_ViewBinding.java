/*
 * Connects a CashierSearchFragment to its inflated layout with ButterKnife. The constructor looks
 * up each required view by id, stores it in the fragment's fields and routes taps on the cancel
 * text to the fragment's cancel method. unbind reverses this exactly once, after which the
 * fragment holds no views and the cancel view has no listener.
 */
package com.brisatix.rennevel.ui.setting.sound.store.cashier;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.brisatix.rennevel.R;
import com.brisatix.ui.widget.WSearchView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CashierSearchFragment_ViewBinding implements Unbinder {
  private CashierSearchFragment target;

  private View cancelView;

  @UiThread
  public CashierSearchFragment_ViewBinding(final CashierSearchFragment target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent or the view has another
    // type, so the layout must keep all of these ids.
    target.searchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'searchView'", WSearchView.class);
    target.rvCashier = Utils.findRequiredViewAsType(source, R.id.rv_cashier, "field 'rvCashier'", RecyclerView.class);
    target.rlInfoEmpty = Utils.findRequiredViewAsType(source, R.id.rl_info_empty, "field 'rlInfoEmpty'", RelativeLayout.class);
    target.tvInfoEmpty = Utils.findRequiredViewAsType(source, R.id.tv_info_empty, "field 'tvInfoEmpty'", TextView.class);
    target.llSearchView = Utils.findRequiredViewAsType(source, R.id.ll_search_view, "field 'llSearchView'", LinearLayout.class);
    View view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'cancel'");
    // Kept so that unbind can remove the listener later.
    cancelView = view;
    // The debouncing listener ignores taps that arrive before it is re-enabled on the main thread
    // after the previous tap, so a quick double tap calls cancel once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancel(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CashierSearchFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchView = null;
    target.rvCashier = null;
    target.rlInfoEmpty = null;
    target.tvInfoEmpty = null;
    target.llSearchView = null;

    // Removing the listener drops the anonymous listener's reference to the fragment.
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
