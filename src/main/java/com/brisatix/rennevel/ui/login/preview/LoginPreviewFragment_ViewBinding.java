/*
 * Binds LoginPreviewFragment's four view fields to views found by id in the inflated layout, and
 * clears them again in unbind.
 */
package com.brisatix.rennevel.ui.login.preview;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.brisatix.rennevel.R;
import com.brisatix.rennevel.widget.video.LoginPreviewVideoPlayer;

import ui.common.ViewFinder;

public class LoginPreviewFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null as the marker that the bindings
   * are already cleared.
   */
  public LoginPreviewFragment target;

  @UiThread
  public LoginPreviewFragment_ViewBinding(LoginPreviewFragment target, View source) {
    this.target = target;

    target.bgLoginVideo = ViewFinder.findRequiredViewAsType(source, R.id.bg_login_video, "field 'bgLoginVideo'", ImageView.class);
    target.btnAccount = ViewFinder.findRequiredViewAsType(source, R.id.login_account, "field 'btnAccount'", Button.class);
    target.btnRegister = ViewFinder.findRequiredViewAsType(source, R.id.login_register, "field 'btnRegister'", Button.class);
    target.loginVideoPlayer = ViewFinder.findRequiredViewAsType(source, R.id.login_video, "field 'loginVideoPlayer'", LoginPreviewVideoPlayer.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginPreviewFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields keeps the fragment from holding on to the views after they are released.
    target.bgLoginVideo = null;
    target.btnAccount = null;
    target.btnRegister = null;
    target.loginVideoPlayer = null;
  }
}
