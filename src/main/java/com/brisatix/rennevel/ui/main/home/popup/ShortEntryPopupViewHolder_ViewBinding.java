/*
 * Finds the icon and title views by id in the source view and assigns them to the holder's fields,
 * throwing if either is missing or of the wrong type. Unbind clears both fields again.
 */
package com.brisatix.rennevel.ui.main.home.popup;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brisatix.rennevel.R;

public class ShortEntryPopupViewHolder_ViewBinding implements Unbinder {
  public ShortEntryPopupViewHolder target;

  @UiThread
  public ShortEntryPopupViewHolder_ViewBinding(ShortEntryPopupViewHolder target, View source) {
    this.target = target;

    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.vm_module_icon, "field 'ivIcon'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.vm_module_name, "field 'tvName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShortEntryPopupViewHolder target = this.target;
    // Target is nulled by the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvName = null;
  }
}
