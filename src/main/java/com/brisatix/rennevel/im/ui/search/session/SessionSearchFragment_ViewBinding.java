/*
 * Connects SessionSearchFragment's eight view fields to the views in its inflated layout, and
 * disconnects them again. The constructor looks up each view by id in source and checks its type.
 * It fails with the quoted field name when a required view is missing or has another type. unbind
 * sets the same fields back to null so the fragment no longer holds its views. A binding can be
 * unbound only once.
 */
package com.brisatix.rennevel.im.ui.search.session;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brisatix.rennevel.R;
import com.zhy.view.flowlayout.TagFlowLayout;
import com.brisatix.ui.widget.WSearchView;

public class SessionSearchFragment_ViewBinding implements Unbinder {

    public SessionSearchFragment target;

    @UiThread
    public SessionSearchFragment_ViewBinding(SessionSearchFragment target, View source) {
        this.target = target;

        // Each lookup throws if its id is missing from source, so the layout must contain all
        // eight ids.
        target.searchView = Utils.findRequiredViewAsType(source, R.id.session_search, "field 'searchView'", WSearchView.class);
        target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
        target.rvSession = Utils.findRequiredViewAsType(source, R.id.rv_session, "field 'rvSession'", RecyclerView.class);
        target.llSearchRecord = Utils.findRequiredViewAsType(source, R.id.ll_search_record, "field 'llSearchRecord'", LinearLayout.class);
        target.sessionSearchClear = Utils.findRequiredViewAsType(source, R.id.session_search_clear, "field 'sessionSearchClear'", ImageView.class);
        target.tflSearchRecord = Utils.findRequiredViewAsType(source, R.id.search_record, "field 'tflSearchRecord'", TagFlowLayout.class);
        target.sessionEmpty = Utils.findRequiredViewAsType(source, R.id.rl_session_empty, "field 'sessionEmpty'", RelativeLayout.class);
        target.tvSessionEmpty = Utils.findRequiredViewAsType(source, R.id.tv_session_empty, "field 'tvSessionEmpty'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SessionSearchFragment target = this.target;
        // A second unbind throws here, because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.searchView = null;
        target.tvCancel = null;
        target.rvSession = null;
        target.llSearchRecord = null;
        target.sessionSearchClear = null;
        target.tflSearchRecord = null;
        target.sessionEmpty = null;
        target.tvSessionEmpty = null;
    }
}
