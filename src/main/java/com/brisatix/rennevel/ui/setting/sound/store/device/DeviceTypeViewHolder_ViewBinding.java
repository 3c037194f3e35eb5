/*
 * Fills the DeviceTypeViewHolder's name field from its item view by id, and clears it in unbind,
 * which may run only once.
 */
package com.brisatix.rennevel.ui.setting.sound.store.device;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.brisatix.rennevel.R;

import butterknife.internal.Utils;

public class DeviceTypeViewHolder_ViewBinding implements Unbinder {
  private DeviceTypeViewHolder target;

  @UiThread
  public DeviceTypeViewHolder_ViewBinding(DeviceTypeViewHolder target, View source) {
    this.target = target;

    // Throws if the item layout lacks tv_name or that view is not a TextView.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceTypeViewHolder target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
  }
}
