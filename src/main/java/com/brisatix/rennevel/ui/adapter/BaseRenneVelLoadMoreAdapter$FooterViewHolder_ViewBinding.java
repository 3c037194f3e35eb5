/*
 * Binds and releases the three views of the load-more footer holder. The constructor looks up each
 * view by id in the inflated row and stores it in the holder's public fields. unbind clears those
 * fields and the stored target.
 */
package com.brisatix.rennevel.ui.adapter;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.brisatix.refactoring.R;

import ui.common.ViewFinder;

public class BaseRenneVelLoadMoreAdapter$FooterViewHolder_ViewBinding implements Unbinder {
  public BaseRenneVelLoadMoreAdapter.FooterViewHolder target;

  @UiThread
  public BaseRenneVelLoadMoreAdapter$FooterViewHolder_ViewBinding(
      BaseRenneVelLoadMoreAdapter.FooterViewHolder target, View source) {
    this.target = target;

    target.reload = ViewFinder.findRequiredViewAsType(source, R.id.load_more_footer_reload, "field 'reload'", TextView.class);
    target.progressBar = ViewFinder.findRequiredViewAsType(source, R.id.load_more_footer_loading, "field 'progressBar'", ProgressBar.class);
    target.tips = ViewFinder.findRequiredViewAsType(source, R.id.load_more_footer_text, "field 'tips'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseRenneVelLoadMoreAdapter.FooterViewHolder target = this.target;
    // Once the target has been cleared, a second unbind throws, so each binding can be released
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.reload = null;
    target.progressBar = null;
    target.tips = null;
  }
}
