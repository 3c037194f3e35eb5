/*
 * Connects an ItemSelectViewHolder's text and check icon fields to views found by id inside a
 * given view, and later clears them. Each binding instance can be unbound only once.
 */
package com.brisatix.rennevel.widget.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltanix.ui.widget.SUIIcon;
import com.brisatix.rennevel.R;

public class ItemSelectViewHolder_ViewBinding implements Unbinder {
  public ItemSelectViewHolder target;

  @UiThread
  public ItemSelectViewHolder_ViewBinding(ItemSelectViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if either id is missing or the view has another type, so the
    // layout must contain both views.
    target.tvText = Utils.findRequiredViewAsType(source, R.id.adapter_select_item_text, "field 'tvText'", TextView.class);
    target.imgSelected = Utils.findRequiredViewAsType(source, R.id.adapter_select_item_img, "field 'imgSelected'", SUIIcon.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemSelectViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second unbind call throw instead of running again.
    this.target = null;

    target.tvText = null;
    target.imgSelected = null;
  }
}
