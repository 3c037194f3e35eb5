/*
 * Binds the fragment's three view fields by resource id in the constructor and clears them in
 * unbind.
 */
package com.brisatix.rennevel.ui.service.complaint.record;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.brisatix.rennevel.R;
import com.brisatix.rennevel.ui.pull.swipe.SwipeWithRecyclerViewPullLayout;

import ui.common.ViewFinder;

public class ComplaintRecordFragment_ViewBinding implements Unbinder {
  public ComplaintRecordFragment target;

  @UiThread
  public ComplaintRecordFragment_ViewBinding(ComplaintRecordFragment target, View source) {
    this.target = target;

    // Each lookup carries the field name as a description, along with the expected view type.
    target.srlContainer = ViewFinder.findRequiredViewAsType(source, R.id.inc_refresh_layout, "field 'srlContainer'", SwipeWithRecyclerViewPullLayout.class);
    target.rvFeedback = ViewFinder.findRequiredViewAsType(source, R.id.rv_feedback, "field 'rvFeedback'", RecyclerView.class);
    target.tvInfoEmpty = ViewFinder.findRequiredViewAsType(source, R.id.tv_info_empty, "field 'tvInfoEmpty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ComplaintRecordFragment target = this.target;
    // A second unbind throws, because the target reference is nulled before the fields are
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the fragment's references to the views.
    target.srlContainer = null;
    target.rvFeedback = null;
    target.tvInfoEmpty = null;
  }
}
