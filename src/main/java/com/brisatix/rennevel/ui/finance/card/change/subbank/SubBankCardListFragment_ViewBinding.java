/*
 * Binds the fragment's six view fields to views found by id in the inflated layout and clears them
 * again on unbind. The ids match the fragment's @BindView annotations, and the constructor must
 * run before the fragment's initView uses those fields.
 */
package com.brisatix.rennevel.ui.finance.card.change.subbank;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.brisatix.rennevel.R;
import com.brisatix.rennevel.ui.pull.swipe.SwipeWithRecyclerViewPullLayout;
import com.brisatix.ui.widget.WSearchView;

import ui.common.ViewFinder;

public class SubBankCardListFragment_ViewBinding implements Unbinder {
    public SubBankCardListFragment target;

    @UiThread
    public SubBankCardListFragment_ViewBinding(SubBankCardListFragment target, View source) {
        this.target = target;


        target.srlContainer = ViewFinder.findRequiredViewAsType(source,
                R.id.inc_refresh_layout, "field 'srlContainer'", SwipeWithRecyclerViewPullLayout.class);
        target.searchView = ViewFinder.findRequiredViewAsType(source,
                R.id.search_view, "field 'searchView'", WSearchView.class);
        target.tvCancel = ViewFinder.findRequiredViewAsType(source,
                R.id.tv_cancel, "field 'tvCancel'", TextView.class);
        target.rv = ViewFinder.findRequiredViewAsType(source,
                R.id.rv, "field 'rv'", RecyclerView.class);
        target.tvInfoEmpty = ViewFinder.findRequiredViewAsType(source,
                R.id.tv_info_empty, "field 'tvInfoEmpty'", TextView.class);
        // vShade is looked up without a type because the fragment declares it as a plain View.
        target.vShade = ViewFinder.findRequiredView(source,
                R.id.v_shade, "field 'vShade'");
    }

    @Override
    @CallSuper
    public void unbind() {
        SubBankCardListFragment target = this.target;
        // A second unbind throws, because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields stops the fragment from holding the old view tree once it is unbound.
        target.srlContainer = null;
        target.searchView = null;
        target.tvCancel = null;
        target.rv = null;
        target.tvInfoEmpty = null;
        target.vShade = null;
    }
}
