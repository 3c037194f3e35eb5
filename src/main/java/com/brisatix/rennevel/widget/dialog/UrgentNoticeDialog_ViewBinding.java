/*
 * Binds the six views of the urgent-notice dialog's layout into the dialog's public fields,
 * looking each up by id in the given source view with its expected class, and sets them back to
 * null on unbind.
 */
package com.brisatix.rennevel.widget.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.brisatix.rennevel.R;
import com.brisatix.webview.view.X5WebView;

import ui.common.ViewFinder;

public class UrgentNoticeDialog_ViewBinding implements Unbinder {
  public UrgentNoticeDialog target;

  /**
   * All six ids are searched in the one source view, and each call also passes a description
   * naming the field it fills.
   */
  @UiThread
  public UrgentNoticeDialog_ViewBinding(UrgentNoticeDialog target, View source) {
    this.target = target;

    target.rlTitle = ViewFinder.findViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.tvTitle = ViewFinder.findViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvPreview = ViewFinder.findViewAsType(source, R.id.tv_preview, "field 'tvPreview'", TextView.class);
    target.tvContent = ViewFinder.findViewAsType(source, R.id.tv_content, "field 'tvContent'", X5WebView.class);
    target.llBtnContainer = ViewFinder.findViewAsType(source, R.id.ll_btn_container, "field 'llBtnContainer'", LinearLayout.class);
    target.ivClose = ViewFinder.findViewAsType(source, R.id.iv_close_pop, "field 'ivClose'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UrgentNoticeDialog target = this.target;
    // A second unbind throws here, because the target reference is cleared before the fields are.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlTitle = null;
    target.tvTitle = null;
    target.tvPreview = null;
    target.tvContent = null;
    target.llBtnContainer = null;
    target.ivClose = null;
  }
}
