/*
 * ButterKnife binding that fills the five view fields of a WTEView by id lookup inside a source
 * view, and clears them again on unbind. The one-argument constructor searches within the WTEView
 * itself.
 */
package com.brisatix.ui.widget;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.brisatix.ui.R;

import ui.common.ViewFinder;

public class WTEView_ViewBinding implements Unbinder {
  public WTEView target;

  @UiThread
  public WTEView_ViewBinding(WTEView target) {
    this(target, target);
  }

  @UiThread
  public WTEView_ViewBinding(WTEView target, View source) {
    this.target = target;

    // Each string names the field being filled, and the class is the type the found view is
    // returned as.
    target.widgetTeViewLabel = ViewFinder.findViewAsType(source, R.id.widget_te_view_label, "field 'widgetTeViewLabel'", TextView.class);
    target.widgetTeViewValue = ViewFinder.findViewAsType(source, R.id.widget_te_view_value, "field 'widgetTeViewValue'", EditText.class);
    target.tvSuffix = ViewFinder.findViewAsType(source, R.id.widget_te_view_suffix, "field 'tvSuffix'", TextView.class);
    target.imgLeftIcon = ViewFinder.findViewAsType(source, R.id.widget_te_view_left_icon, "field 'imgLeftIcon'", ImageView.class);
    target.imgRightIcon = ViewFinder.findViewAsType(source, R.id.widget_te_view_right_icon, "field 'imgRightIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WTEView target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing target first makes a second unbind throw IllegalStateException instead of nulling
    // the fields again.
    this.target = null;

    target.widgetTeViewLabel = null;
    target.widgetTeViewValue = null;
    target.tvSuffix = null;
    target.imgLeftIcon = null;
    target.imgRightIcon = null;
  }
}
