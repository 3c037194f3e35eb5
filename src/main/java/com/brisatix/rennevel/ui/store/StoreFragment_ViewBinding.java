/*
 * Binds StoreFragment's store list, search layout and empty-state view by id from the given source
 * view, each typed through ViewFinder.findViewAsType to the class the field expects. unbind sets
 * those three fields back to null.
 */
package com.brisatix.rennevel.ui.store;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.weltanix.ui.widget.SUISearchLayout;
import com.brisatix.rennevel.R;

import ui.common.ViewFinder;

public class StoreFragment_ViewBinding implements Unbinder {
    public StoreFragment target;

    @UiThread
    public StoreFragment_ViewBinding(StoreFragment target, View source) {
        this.target = target;

        target.rvStores = ViewFinder.findViewAsType(source, R.id.rvStores, "field 'rvStores'", RecyclerView.class);
        target.searchView = ViewFinder.findViewAsType(source, R.id.search_view, "field 'searchView'", SUISearchLayout.class);
        target.storeEmpty = ViewFinder.findViewAsType(source, R.id.store_empty, "field 'storeEmpty'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        StoreFragment target = this.target;
        // Unbinding twice throws IllegalStateException instead of silently clearing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so the guard above catches any later call.
        this.target = null;

        target.rvStores = null;
        target.searchView = null;
        target.storeEmpty = null;
    }
}
