/*
 * Binds the icon-text row's text, icon and container views into its fields by id, and clears them
 * on unbind.
 */
package com.brisatix.rennevel.widget.finance;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.brisatix.refactoring.R;

import ui.common.ViewFinder;

public class WITView_ViewBinding implements Unbinder {
  public WITView target;

  /**
   * The single-argument form searches the row itself, which matches how the row binds after
   * inflating its layout into itself.
   */
  @UiThread
  public WITView_ViewBinding(WITView target) {
    this(target, target);
  }

  @UiThread
  public WITView_ViewBinding(WITView target, View source) {
    this.target = target;

    target.tvText = ViewFinder.findViewAsType(source, R.id.widget_icon_text_view_text, "field 'tvText'", TextView.class);
    target.imgIcon = ViewFinder.findViewAsType(source, R.id.widget_icon_text_view_icon, "field 'imgIcon'", ImageView.class);
    target.layoutWIT = ViewFinder.findViewAsType(source, R.id.widget_icon_text_view_layout, "field 'layoutWIT'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WITView target = this.target;
    // A second unbind throws here, because the target is cleared before the fields are.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvText = null;
    target.imgIcon = null;
    target.layoutWIT = null;
  }
}
