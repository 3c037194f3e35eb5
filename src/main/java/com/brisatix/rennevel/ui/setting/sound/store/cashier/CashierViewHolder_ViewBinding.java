/*
 * Fills the CashierViewHolder's four view fields from its item view by id, and in unbind clears
 * them once.
 */
package com.brisatix.rennevel.ui.setting.sound.store.cashier;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.brisatix.rennevel.R;

import butterknife.internal.Utils;

public class CashierViewHolder_ViewBinding implements Unbinder {
  private CashierViewHolder target;

  @UiThread
  public CashierViewHolder_ViewBinding(CashierViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the item layout or the view is not of the named
    // type.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvSn = Utils.findRequiredViewAsType(source, R.id.tv_sn, "field 'tvSn'", TextView.class);
    target.btnSwitch = Utils.findRequiredViewAsType(source, R.id.btn_switch, "field 'btnSwitch'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CashierViewHolder target = this.target;
    // A second unbind throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvType = null;
    target.tvSn = null;
    target.btnSwitch = null;
  }
}
