/*
 * Wires the four view fields of a DeviceViewHolder to the views with the matching ids under a
 * source view, and sets them back to null on unbind. Each binding can be unbound once, because
 * unbind clears its own target first.
 */
package com.brisatix.rennevel.ui.setting.sound.store.device;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.brisatix.rennevel.R;

import ui.common.ViewFinder;

public class DeviceViewHolder_ViewBinding implements Unbinder {
    public DeviceViewHolder target;

    @UiThread
    public DeviceViewHolder_ViewBinding(DeviceViewHolder target, View source) {
        this.target = target;

        target.tvName = ViewFinder.findView(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvType = ViewFinder.findView(source, R.id.tv_type, "field 'tvType'", TextView.class);
        target.tvSn = ViewFinder.findView(source, R.id.tv_sn, "field 'tvSn'", TextView.class);
        target.btnSwitch = ViewFinder.findView(source, R.id.btn_switch, "field 'btnSwitch'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DeviceViewHolder target = this.target;
        // A second unbind finds target already null and fails here instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvName = null;
        target.tvType = null;
        target.tvSn = null;
        target.btnSwitch = null;

    }
}
