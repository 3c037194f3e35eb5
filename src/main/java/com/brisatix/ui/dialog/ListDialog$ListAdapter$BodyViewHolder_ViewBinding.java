/*
 * Binds the single label of a list dialog row into its holder's imgLabel field, which is looked up
 * as a TextView, and nulls it again on unbind. A second unbind throws IllegalStateException
 * because the target is already cleared.
 */
package com.brisatix.ui.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.brisatix.ui.R;

import ui.common.ViewFinder;

public class ListDialog$ListAdapter$BodyViewHolder_ViewBinding implements Unbinder {
  public ListDialog.ListAdapter.BodyViewHolder target;

  @UiThread
  public ListDialog$ListAdapter$BodyViewHolder_ViewBinding(ListDialog.ListAdapter.BodyViewHolder target,
      View source) {
    this.target = target;

    target.imgLabel = ViewFinder.findViewAsType(source, R.id.dialog_list_item_label, "field 'imgLabel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ListDialog.ListAdapter.BodyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgLabel = null;
  }
}
