/*
 * Binds and releases the fragment's image view: the constructor looks up R.id.iv in the inflated
 * view and stores it in iv, and unbind clears both the target and that field.
 */
package com.brisatix.rennevel.ui.camera.fullscreen;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brisatix.rennevel.R;

public class FullScreenPhotoFragment_ViewBinding implements Unbinder {
  public FullScreenPhotoFragment target;

  @UiThread
  public FullScreenPhotoFragment_ViewBinding(FullScreenPhotoFragment target, View source) {
    this.target = target;

    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FullScreenPhotoFragment target = this.target;
    // A second unbind finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv = null;
  }
}
