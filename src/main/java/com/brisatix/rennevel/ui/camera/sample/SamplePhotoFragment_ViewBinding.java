/*
 * Binds the sample fragment's image, text and button views by id from the inflated view; unbind
 * clears the target and all three fields so the fragment no longer references the views.
 */
package com.brisatix.rennevel.ui.camera.sample;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brisatix.rennevel.R;

public class SamplePhotoFragment_ViewBinding implements Unbinder {
  public SamplePhotoFragment target;

  @UiThread
  public SamplePhotoFragment_ViewBinding(SamplePhotoFragment target, View source) {
    this.target = target;

    // Each lookup fails if the layout lacks the id or the view has another type, so all three ids
    // must exist in the sample layout with these view types.
    target.ivSample = Utils.findRequiredViewAsType(source, R.id.iv_verification_door_sample, "field 'ivSample'", ImageView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_verification_door_info, "field 'tvInfo'", TextView.class);
    target.btnCommit = Utils.findRequiredViewAsType(source, R.id.btn_commit, "field 'btnCommit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SamplePhotoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSample = null;
    target.tvInfo = null;
    target.btnCommit = null;
  }
}
