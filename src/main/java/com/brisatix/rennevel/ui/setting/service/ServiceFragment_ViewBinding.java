/*
 * Fills ServiceFragment's switch and tip fields by looking up their ids in the inflated root view.
 * The field names passed in are the labels the lookup helper receives. Calling unbind nulls those
 * fields and drops the reference to the fragment.
 */
package com.brisatix.rennevel.ui.setting.service;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import ui.common.ViewFinder;

import butterknife.Unbinder;

import com.brisatix.rennevel.R;
import com.brisatix.ui.widget.WTRView;

public class ServiceFragment_ViewBinding implements Unbinder {
  public ServiceFragment target;

  @UiThread
  public ServiceFragment_ViewBinding(ServiceFragment target, View source) {
    this.target = target;

    target.wtrAccountBook = ViewFinder.findViewAsType(source, R.id.frag_setting_service_concise_accountbook, "field 'wtrAccountBook'", WTRView.class);
    target.tvAccountBookTip = ViewFinder.findViewAsType(source, R.id.frag_setting_service_concise_accountbook_tip, "field 'tvAccountBookTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceFragment target = this.target;
    // The first unbind sets target to null, so any later call throws instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wtrAccountBook = null;
    target.tvAccountBookTip = null;
  }
}
