/*
 * Binds the two hint ImageViews of a PermissionToast from its inflated layout and clears them
 * again on unbind, in the ButterKnife generated-binder style.
 */
package com.brisatix.rennevel.widget.permission;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.brisatix.rennevel.R;

import ui.common.ViewFinder;

public class PermissionToast_ViewBinding implements Unbinder {
  public PermissionToast target;

  @UiThread
  public PermissionToast_ViewBinding(PermissionToast target, View source) {
    this.target = target;

    // Each lookup is a required one, with the field name passed as a description of the missing
    // view.
    target.imgBottom = ViewFinder.findRequiredViewAsType(source, R.id.activity_permission_tips_bottom, "field 'imgBottom'", ImageView.class);
    target.imgCenter = ViewFinder.findRequiredViewAsType(source, R.id.activity_permission_tips_center, "field 'imgCenter'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PermissionToast target = this.target;
    // A second unbind() fails here because target was nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so this binder no longer holds on to the target.
    this.target = null;

    target.imgBottom = null;
    target.imgCenter = null;
  }
}
