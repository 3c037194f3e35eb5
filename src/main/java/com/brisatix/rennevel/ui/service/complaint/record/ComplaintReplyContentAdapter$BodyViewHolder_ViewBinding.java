/*
 * Links the view fields of a reply row holder to the views in the reply item layout and clears
 * them again. The constructor resolves five views by id from the source view into the holder's
 * public fields. unbind nulls them and refuses to run a second time.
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

public class ComplaintReplyContentAdapter$BodyViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is how a repeated unbind is detected.
   */
  public ComplaintReplyContentAdapter.BodyViewHolder target;

  @UiThread
  public ComplaintReplyContentAdapter$BodyViewHolder_ViewBinding(
      ComplaintReplyContentAdapter.BodyViewHolder target, View source) {
    this.target = target;

    // viewTopSpace is looked up as a plain View, and the others are requested with their concrete
    // types.
    target.viewTopSpace = ViewFinder.findRequiredView(source, R.id.view_top_space, "field 'viewTopSpace'");
    target.title = ViewFinder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.content = ViewFinder.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.time = ViewFinder.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    // The reply's image grid is the nested RecyclerView that ComplaintReplyContentAdapter fills on
    // every bind.
    target.rvImage = ViewFinder.findRequiredViewAsType(source, R.id.rv_image, "field 'rvImage'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ComplaintReplyContentAdapter.BodyViewHolder target = this.target;
    // Throws on a repeated unbind instead of silently nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Drops the holder reference before clearing its fields.
    this.target = null;

    target.viewTopSpace = null;
    target.title = null;
    target.content = null;
    target.time = null;
    target.rvImage = null;
  }
}
