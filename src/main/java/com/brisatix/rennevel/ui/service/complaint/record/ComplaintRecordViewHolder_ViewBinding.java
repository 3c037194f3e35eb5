/*
 * Links the view fields of a ComplaintRecordViewHolder to the views in its row layout and clears
 * them again. The constructor looks up each view by id in the source view and assigns it to the
 * matching public field on the target. unbind reverses this and may run only once per binding.
 */
package com.brisatix.rennevel.ui.service.complaint.record;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.brisatix.rennevel.R;

import ui.common.ViewFinder;

public class ComplaintRecordViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled; it is set to null by unbind, and that null marks the binding as
   * cleared.
   */
  public ComplaintRecordViewHolder target;

  @UiThread
  public ComplaintRecordViewHolder_ViewBinding(ComplaintRecordViewHolder target, View source) {
    this.target = target;

    // Each lookup passes a field description alongside the id; the view id and the field name must
    // match the holder's @BindView declarations.
    target.content = ViewFinder.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.rvImage = ViewFinder.findRequiredViewAsType(source, R.id.rv_image, "field 'rvImage'", RecyclerView.class);
    target.time = ViewFinder.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.status = ViewFinder.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
    target.rvContent = ViewFinder.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    // contentContainer stays a plain View, so no type cast is requested for it.
    target.contentContainer = ViewFinder.findRequiredView(source, R.id.content_container, "field 'contentContainer'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ComplaintRecordViewHolder target = this.target;
    // A second call to unbind throws, so a caller must unbind each binding once at most.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The stored reference is cleared before the fields, so the binding stops holding the holder
    // whatever happens during the field resets.
    this.target = null;

    target.content = null;
    target.rvImage = null;
    target.time = null;
    target.status = null;
    target.rvContent = null;
    target.contentContainer = null;
  }
}
