/*
 * Binds NoticeFragment's RecyclerView and pull-layout fields to views found by id under the
 * inflated root, and unbind() sets both fields back to null.
 */
package com.brisatix.rennevel.ui.notice;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.brisatix.rennevel.ui.pull.swipe.SwipeWithRecyclerViewPullLayout;
import com.brisatix.refactoring.R;

import ui.common.ViewFinder;

public class NoticeFragment_ViewBinding implements Unbinder {
    public NoticeFragment target;

    @UiThread
    public NoticeFragment_ViewBinding(NoticeFragment target, View source) {
        this.target = target;

        target.rvNotice = ViewFinder.findRequiredViewAsType(source, R.id.service_notice, "field 'rvNotice'", RecyclerView.class);
        target.srlContainer = ViewFinder.findRequiredViewAsType(source, R.id.inc_refresh_layout, "field 'srlContainer'", SwipeWithRecyclerViewPullLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NoticeFragment target = this.target;
        // The guard makes unbind one-shot; after it runs, the fragment's view fields stay null
        // until a new binding is made.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvNotice = null;
        target.srlContainer = null;
    }
}
