/*
 * Binds the fragment's view fields to views from a layout and later releases them. The constructor
 * looks up each required id in source and assigns the result to the matching field on the target.
 * unbind clears the link to the target first, then sets every bound field to null so the fragment
 * keeps no references to destroyed views.
 */
package com.brisatix.rennevel.widget.x5;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.brisatix.rennevel.R;
import com.brisatix.rennevel.widget.KeyboardLayout;
import com.brisatix.ui.widget.BrisatixToolbar;

import ui.common.ViewFinder;

public class X5RenneVelFragment_ViewBinding implements Unbinder {
  public X5RenneVelFragment target;

  @UiThread
  public X5RenneVelFragment_ViewBinding(X5RenneVelFragment target, View source) {
    this.target = target;

    // Each lookup is required and passes the field name as a description for the failure message;
    // the AsType variants also cast the view to the given class.
    target.toolbar = ViewFinder.findRequiredViewAsType(source, R.id.inc_toolbar, "field 'toolbar'", BrisatixToolbar.class);
    target.containerRootLayout = ViewFinder.findRequiredViewAsType(source, R.id.root_layout, "field 'containerRootLayout'", ViewGroup.class);
    target.baseContent = ViewFinder.findRequiredViewAsType(source, R.id.webView, "field 'baseContent'", ViewGroup.class);
    target.background = ViewFinder.findRequiredView(source, R.id.background, "field 'background'");
    target.layoutErrorPage = ViewFinder.findRequiredView(source, R.id.layout_error_page, "field 'layoutErrorPage'");
    target.progressBar = ViewFinder.findRequiredViewAsType(source, R.id.inc_toolbar_progress, "field 'progressBar'", ProgressBar.class);
    target.keyboardLayout = ViewFinder.findRequiredViewAsType(source, R.id.keyboard_layout, "field 'keyboardLayout'", KeyboardLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    X5RenneVelFragment target = this.target;
    // A second call to unbind throws here instead of silently succeeding, because target was set
    // to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.containerRootLayout = null;
    target.baseContent = null;
    target.background = null;
    target.layoutErrorPage = null;
    target.progressBar = null;
    target.keyboardLayout = null;
  }
}
