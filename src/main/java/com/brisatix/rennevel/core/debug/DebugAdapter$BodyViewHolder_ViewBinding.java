/*
 * Binds the views of DebugAdapter.BodyViewHolder with ButterKnife. The constructor finds the label
 * TextView and the image ImageView in the item view and assigns them to the holder. unbind clears
 * those fields and the target.
 */
package com.brisatix.rennevel.core.debug;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.brisatix.rennevel.R;

import butterknife.internal.Utils;

public class DebugAdapter$BodyViewHolder_ViewBinding implements Unbinder {
  public DebugAdapter.BodyViewHolder target;

  @UiThread
  public DebugAdapter$BodyViewHolder_ViewBinding(DebugAdapter.BodyViewHolder target, View source) {
    this.target = target;

    target.label = Utils.findRequiredViewAsType(source, R.id.adapter_debug_label, "field 'label'", TextView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.adapter_debug_img, "field 'img'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DebugAdapter.BodyViewHolder target = this.target;
    // A second unbind call fails here because the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.label = null;
    target.img = null;
  }
}
