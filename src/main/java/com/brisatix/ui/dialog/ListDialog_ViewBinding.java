/*
 * Binds the list dialog's recycler view, title, message text, buttons and divider into a
 * ListDialog's public fields, looking each one up by id in the inflated root view on the UI
 * thread. unbind may run once: it drops the target and nulls each field, and a second call throws
 * IllegalStateException. The title, body, button and divider ids are the same ones
 * BaseDialog_ViewBinding looks up in the common layout.
 */
package com.brisatix.ui.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.brisatix.ui.R;

import ui.common.ViewFinder;

public class ListDialog_ViewBinding implements Unbinder {
  public ListDialog target;

  @UiThread
  public ListDialog_ViewBinding(ListDialog target, View source) {
    this.target = target;

    target.recyclerView = ViewFinder.findViewAsType(source, R.id.dialog_list_recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.btnConfirm = ViewFinder.findViewAsType(source, R.id.dialog_common_bottom_confirm, "field 'btnConfirm'", TextView.class);
    target.btnCancel = ViewFinder.findViewAsType(source, R.id.dialog_common_bottom_cancel, "field 'btnCancel'", TextView.class);
    target.tvTitle = ViewFinder.findViewAsType(source, R.id.dialog_common_tips_title, "field 'tvTitle'", TextView.class);
    target.tvBody = ViewFinder.findViewAsType(source, R.id.dialog_common_text_body, "field 'tvBody'", TextView.class);
    target.divider = ViewFinder.findView(source, R.id.dialog_common_bottom_divider, "field 'divider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ListDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.btnConfirm = null;
    target.btnCancel = null;
    target.tvTitle = null;
    target.tvBody = null;
    target.divider = null;
  }
}
