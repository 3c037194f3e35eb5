/*
 * Assigns the fragment's two WTTView fields from views found in the inflated layout, and clears
 * them again on unbind.
 */
package com.brisatix.rennevel.core.v1;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.brisatix.rennevel.R;
import com.brisatix.ui.widget.WTTView;

import ui.common.ViewFinder;

public class V1SettingFragment_ViewBinding implements Unbinder {
  private V1SettingFragment target;

  @UiThread
  public V1SettingFragment_ViewBinding(V1SettingFragment target, View source) {
    this.target = target;

    target.wttTest = ViewFinder.findRequiredView(source, R.id.frag_setting_v1_print_test, "field 'wttTest'", WTTView.class);
    target.wttType = ViewFinder.findRequiredView(source, R.id.frag_setting_v1_print_type, "field 'wttType'", WTTView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    V1SettingFragment target = this.target;
    // Unbinding is allowed once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped first, so the fields below are cleared through the local
    // copy.
    this.target = null;

    target.wttTest = null;
    target.wttType = null;
  }
}
