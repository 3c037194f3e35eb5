/*
 * Connects an ItemViewHolder's text view and both selection icons to views found by id inside a
 * given view, and clears them on unbind. Unbinding twice throws IllegalStateException.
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

public class ItemViewHolder_ViewBinding implements Unbinder {
  public ItemViewHolder target;

  @UiThread
  public ItemViewHolder_ViewBinding(ItemViewHolder target, View source) {
    this.target = target;

    target.tvText = Utils.findRequiredViewAsType(source, R.id.adapter_select_item_text, "field 'tvText'", TextView.class);
    target.imgSelected = Utils.findRequiredViewAsType(source, R.id.adapter_select_item_img, "field 'imgSelected'", SUIIcon.class);
    // The multiple-choice icon is required as well, so even single-choice rows need it in their
    // layout; setMultipleChoice hides it with GONE.
    target.imgMultipleSelected = Utils.findRequiredViewAsType(source, R.id.adapter_multiple_select_item_img, "field 'imgMultipleSelected'", SUIIcon.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first marks this binding as used, so a repeated unbind fails at the check
    // above.
    this.target = null;

    target.tvText = null;
    target.imgSelected = null;
    target.imgMultipleSelected = null;
  }
}
