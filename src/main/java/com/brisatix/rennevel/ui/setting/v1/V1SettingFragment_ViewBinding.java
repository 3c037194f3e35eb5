/*
 * Finds the two WTTView rows of V1SettingFragment by id in the inflated view and assigns them to
 * its fields; unbind clears them again.
 */
package com.brisatix.rennevel.ui.setting.v1;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.brisatix.refactoring.R;
import com.brisatix.ui.widget.WTTView;

import ui.common.ViewFinder;

public class V1SettingFragment_ViewBinding implements Unbinder {
  public V1SettingFragment target;

  @UiThread
  public V1SettingFragment_ViewBinding(V1SettingFragment target, View source) {
    this.target = target;

    target.wttTest = ViewFinder.findViewAsType(source, R.id.frag_setting_v1_print_test, "field 'wttTest'", WTTView.class);
    target.wttType = ViewFinder.findViewAsType(source, R.id.frag_setting_v1_print_type, "field 'wttType'", WTTView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    V1SettingFragment target = this.target;
    // unbind works only once. The first call nulls target before clearing the view fields, so a
    // second call finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wttTest = null;
    target.wttType = null;
  }
}
