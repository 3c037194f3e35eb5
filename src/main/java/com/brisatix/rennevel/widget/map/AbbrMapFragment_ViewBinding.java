/*
 * Connects the fragment's view fields to views in its inflated layout, and disconnects them again.
 * The constructor looks up each field's id in the source view and stores the view, cast to the
 * field's type. Utils.findRequiredViewAsType throws when an id is missing or the view has another
 * type, and the quoted field name goes into that error. unbind nulls the same set of fields.
 */
package com.brisatix.rennevel.widget.map;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brisatix.rennevel.R;
import com.brisatix.rennevel.ui.pull.swipe.SwipeWithRecyclerViewPullLayout;

public class AbbrMapFragment_ViewBinding implements Unbinder {
    public AbbrMapFragment target;


    @UiThread
    public AbbrMapFragment_ViewBinding(AbbrMapFragment target, View source) {
        this.target = target;
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeWithRecyclerViewPullLayout.class);
        target.refreshSearch = Utils.findRequiredViewAsType(source, R.id.srvp_search, "field 'refreshSearch'", SwipeWithRecyclerViewPullLayout.class);

        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        target.llMap = Utils.findRequiredViewAsType(source, R.id.ll_map, "field 'llMap'", LinearLayout.class);
        target.rlSearch = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rlSearch'", RelativeLayout.class);
        target.rvSearch = Utils.findRequiredViewAsType(source, R.id.rv_search, "field 'rvSearch'", RecyclerView.class);
        target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    }

    /**
     * unbind works only once. The first call clears target and every bound field of the fragment,
     * dropping its references to the views. Any later call finds target null and throws
     * IllegalStateException.
     */
    @CallSuper
    @Override
    public void unbind() {
        AbbrMapFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.etSearch = null;
        target.refreshLayout = null;
        target.refreshSearch = null;

        target.rv = null;
        target.llMap = null;
        target.rlSearch = null;
        target.rvSearch = null;
        target.tvCancel = null;
    }
}
