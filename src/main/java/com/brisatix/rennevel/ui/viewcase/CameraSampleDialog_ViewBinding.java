/*
 * Assigns CameraSampleDialog's four view fields from views found by id in a source view, and sets
 * them back to null on unbind. The constructor fills every field in one pass. Unbind drops the
 * target reference, so a binding can be released once.
 */
package com.brisatix.rennevel.ui.viewcase;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.brisatix.rennevel.R;

import ui.common.ViewFinder;

public class CameraSampleDialog_ViewBinding implements Unbinder {
  public CameraSampleDialog target;

  @UiThread
  public CameraSampleDialog_ViewBinding(CameraSampleDialog target, View source) {
    this.target = target;

    target.tvTitle = ViewFinder.findViewAsType(source, R.id.title, "field 'tvTitle'", TextView.class);
    target.ivIcon = ViewFinder.findViewAsType(source, R.id.icon, "field 'ivIcon'", ImageView.class);
    target.tvContent = ViewFinder.findViewAsType(source, R.id.content, "field 'tvContent'", TextView.class);
    target.confirm = ViewFinder.findViewAsType(source, R.id.confirm, "field 'confirm'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CameraSampleDialog target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivIcon = null;
    target.tvContent = null;
    target.confirm = null;
  }
}
