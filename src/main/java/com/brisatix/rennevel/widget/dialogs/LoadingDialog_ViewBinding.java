/*
 * Binds the loading dialog's message text view and Lottie animation view into its fields, and
 * nulls both on unbind; a second unbind throws because the target is cleared first.
 */
package com.brisatix.rennevel.widget.dialogs;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.brisatix.refactoring.R;

import ui.common.ViewFinder;

public class LoadingDialog_ViewBinding implements Unbinder {
  public LoadingDialog target;

  @UiThread
  public LoadingDialog_ViewBinding(LoadingDialog target, View view) {
    this.target = target;

    // Both views are looked up by id in the view passed in, each with its expected class and the
    // name of the field it fills.
    target.tvContent = ViewFinder.findViewAsType(view, R.id.widget_progress_content, "field 'tvContent'", TextView.class);
    target.lottieAnimationView = ViewFinder.findViewAsType(view, R.id.view_lottie_animation, "field 'lottieAnimationView'", com.airbnb.lottie.LottieAnimationView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoadingDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
    target.lottieAnimationView = null;
  }
}
