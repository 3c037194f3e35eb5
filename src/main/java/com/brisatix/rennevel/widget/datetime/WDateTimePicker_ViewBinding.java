/*
 * Binding class that assigns the picker's label, date and time fields from a view hierarchy and
 * sets them back to null on unbind. The one-argument constructor searches the picker itself.
 */
package com.brisatix.rennevel.widget.datetime;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import ui.common.ViewFinder;

import butterknife.Unbinder;

import com.brisatix.rennevel.R;

public class WDateTimePicker_ViewBinding implements Unbinder {
  private WDateTimePicker target;

  @UiThread
  public WDateTimePicker_ViewBinding(WDateTimePicker target) {
    this(target, target);
  }

  @UiThread
  public WDateTimePicker_ViewBinding(WDateTimePicker target, View source) {
    this.target = target;

    target.label = ViewFinder.findRequiredViewAsType(source, R.id.widget_time_item_label, "field 'label'", TextView.class);
    target.date = ViewFinder.findRequiredViewAsType(source, R.id.widget_item_item_date, "field 'date'", TextView.class);
    target.time = ViewFinder.findRequiredViewAsType(source, R.id.widget_item_item_time, "field 'time'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WDateTimePicker target = this.target;
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so this binding cannot clear them twice.
    this.target = null;

    target.label = null;
    target.date = null;
    target.time = null;
  }
}
