/*
 * Fills PermissionViewHolder's name, description and check fields by looking up their ids in the
 * row view. The field names passed in are the labels the lookup helper receives. Calling unbind
 * nulls those fields and drops the holder reference.
 */
package com.brisatix.rennevel.ui.setting.sound;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import ui.common.ViewFinder;

import butterknife.Unbinder;

import com.brisatix.rennevel.R;

public class PermissionViewHolder_ViewBinding implements Unbinder {
  public PermissionViewHolder target;

  @UiThread
  public PermissionViewHolder_ViewBinding(PermissionViewHolder target, View source) {
    this.target = target;

    target.name = ViewFinder.findViewAsType(source, R.id.tv_name, "field 'name'", TextView.class);
    target.description = ViewFinder.findViewAsType(source, R.id.tv_description, "field 'description'", TextView.class);
    target.check = ViewFinder.findViewAsType(source, R.id.tv_check, "field 'check'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PermissionViewHolder target = this.target;
    // The first unbind sets target to null, so a repeated call throws rather than clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.description = null;
    target.check = null;
  }
}
