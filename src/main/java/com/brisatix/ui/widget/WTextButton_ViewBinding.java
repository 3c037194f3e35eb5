/*
 * Connects a WTextButton to its two TextViews by looking up view ids in a source view, and
 * disconnects them again in unbind. Each binding can be cleared only once.
 */
package com.brisatix.ui.widget;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.brisatix.ui.R;

import ui.common.ViewFinder;

public class WTextButton_ViewBinding implements Unbinder {
  public WTextButton target;

  @UiThread
  public WTextButton_ViewBinding(WTextButton target) {
    // The widget is used as both target and source, so the ids are looked up inside the widget
    // itself.
    this(target, target);
  }

  @UiThread
  public WTextButton_ViewBinding(WTextButton target, View source) {
    this.target = target;

    // Each lookup passes the view id, a label naming the field, and the class the view is expected
    // to have.
    target.tvText = ViewFinder.findRequiredViewAsType(source, R.id.w_text_button_text, "field 'tvText'", TextView.class);
    target.tvBtnText = ViewFinder.findRequiredViewAsType(source, R.id.w_text_button_btn_text, "field 'tvBtnText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WTextButton target = this.target;
    // The reference is nulled before the fields are cleared, so a second unbind call reaches this
    // check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvText = null;
    target.tvBtnText = null;
  }
}
