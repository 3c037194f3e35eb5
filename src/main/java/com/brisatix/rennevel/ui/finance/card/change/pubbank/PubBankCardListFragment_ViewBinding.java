/*
 * Binds the fragment's annotated view fields to views found by id in the inflated layout, and
 * clears them again on unbind. The constructor must run after inflation with the fragment's root
 * view. unbind may be called only once per binding.
 */
package com.brisatix.rennevel.ui.finance.card.change.pubbank;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.brisatix.rennevel.R;
import com.brisatix.rennevel.ui.pull.swipe.SwipeWithRecyclerViewPullLayout;
import ui.common.ViewFinder;
import com.brisatix.ui.widget.WSearchView;

public class PubBankCardListFragment_ViewBinding implements Unbinder {
    public PubBankCardListFragment fragment;

    @UiThread
    public PubBankCardListFragment_ViewBinding(PubBankCardListFragment fragment, View source) {
        this.fragment = fragment;
            // Each lookup requires the view to exist and to match the given class. The quoted
            // field name labels the lookup it belongs to.
            fragment.srlContainer = ViewFinder.findRequiredViewAsType(source, R.id.inc_refresh_layout, "field 'srlContainer'", SwipeWithRecyclerViewPullLayout.class);
            fragment.searchView = ViewFinder.findRequiredViewAsType(source, R.id.search_view, "field 'searchView'", WSearchView.class);
            fragment.tvCancel = ViewFinder.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
            fragment.rv = ViewFinder.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
            fragment.tvInfoEmpty = ViewFinder.findRequiredViewAsType(source, R.id.tv_info_empty, "field 'tvInfoEmpty'", TextView.class);
            // vShade is a plain View, so the lookup needs no type check.
            fragment.vShade = ViewFinder.findRequiredView(source, R.id.v_shade, "field 'vShade'");
    }

    @CallSuper
    @Override
    public void unbind() {
        PubBankCardListFragment fragment = this.fragment;
        // A second unbind finds the fragment reference already null and throws, which makes
        // repeated teardown fail loudly.
        if (fragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Nulling the fragment reference and every bound field stops the fragment from holding
        // views after its view is torn down.
        this.fragment = null;
            fragment.srlContainer = null;
            fragment.searchView = null;
            fragment.tvCancel = null;
            fragment.rv = null;
            fragment.tvInfoEmpty = null;
            fragment.vShade = null;
    }
}
