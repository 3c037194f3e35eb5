/*
 * ButterKnife binding that finds the four WTRView views by id inside a source view and nulls them
 * on unbind. The one-argument constructor uses the row itself as that source.
 */
package com.brisatix.ui.widget;

import android.view.View;
import android.widget.RadioButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.brisatix.ui.R;

import ui.common.ViewFinder;

public class WTRView_ViewBinding implements Unbinder {
  public WTRView target;

  @UiThread
  public WTRView_ViewBinding(WTRView target) {
    this(target, target);
  }

  @UiThread
  public WTRView_ViewBinding(WTRView target, View source) {
    this.target = target;

    target.tvText = ViewFinder.findViewAsType(source, R.id.widget_tr_view_text, "field 'tvText'", TextView.class);
    target.tvLeftLowerText = ViewFinder.findViewAsType(source, R.id.widget_tr_view_left_lower_text, "field 'tvLeftLowerText'", TextView.class);
    // Both the radio button and the switch are bound, because buttonType chooses between them at
    // run time.
    target.mRadioButton = ViewFinder.findViewAsType(source, R.id.widget_tr_view_radio, "field 'mRadioButton'", RadioButton.class);
    target.mSwitch = ViewFinder.findViewAsType(source, R.id.widget_tr_view_switch, "field 'mSwitch'", Switch.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WTRView target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nulled before the fields, so a repeated unbind throws IllegalStateException.
    this.target = null;

    target.tvText = null;
    target.tvLeftLowerText = null;
    target.mRadioButton = null;
    target.mSwitch = null;
  }
}
