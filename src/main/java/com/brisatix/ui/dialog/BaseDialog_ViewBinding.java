/*
 * Binds the views of the common dialog layout into a BaseDialog's public fields, and clears them
 * again. The constructor looks up each view by id in the given root view and assigns it, so it
 * runs on the UI thread after the layout is inflated and before any BaseDialog setter touches
 * those fields. unbind may run once: it drops the target and nulls every field, and a second call
 * throws IllegalStateException.
 */
package com.brisatix.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.brisatix.ui.R;

import ui.common.ViewFinder;

public class BaseDialog_ViewBinding implements Unbinder {
  public BaseDialog target;

  @UiThread
  public BaseDialog_ViewBinding(BaseDialog target, View source) {
    this.target = target;

    target.btnConfirm = ViewFinder.findViewAsType(source, R.id.dialog_common_bottom_confirm, "field 'btnConfirm'", TextView.class);
    target.tvTitle = ViewFinder.findViewAsType(source, R.id.dialog_common_tips_title, "field 'tvTitle'", TextView.class);
    target.tvBody = ViewFinder.findViewAsType(source, R.id.dialog_common_text_body, "field 'tvBody'", TextView.class);
    // The two dividers are read as plain views, since BaseDialog only changes their visibility.
    target.topDivider = ViewFinder.findView(source, R.id.dialog_common_top_divider, "field 'topDivider'");
    target.btnCancel = ViewFinder.findViewAsType(source, R.id.dialog_common_bottom_cancel, "field 'btnCancel'", TextView.class);
    target.divider = ViewFinder.findView(source, R.id.dialog_common_bottom_divider, "field 'divider'");
    target.layoutBody = ViewFinder.findViewAsType(source, R.id.dialog_common_body_layout, "field 'layoutBody'", RelativeLayout.class);
    target.imgHeader = ViewFinder.findViewAsType(source, R.id.dialog_common_header_img, "field 'imgHeader'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnConfirm = null;
    target.tvTitle = null;
    target.tvBody = null;
    target.topDivider = null;
    target.btnCancel = null;
    target.divider = null;
    target.layoutBody = null;
    target.imgHeader = null;
  }
}
