/*
 * Binds WTTView's views by id. The constructor looks each one up under the given root and stores
 * it in the matching field of the target, and unbind clears those fields again. The one-argument
 * constructor uses the WTTView itself as the root, and a non-null target marks the bindings as
 * live.
 */
package com.brisatix.ui.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.brisatix.ui.R;
import com.weltanix.ui.widget.SUIIcon;

import ui.common.ViewFinder;

/**
 * Fills WTTView's @BindView fields by id (the binding that ButterKnife's processor makes for
 * WTTView, whose annotations hold the ids as numbers). unbind clears them and can run only once.
 */
public class WTTView_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, so a second call to unbind throws.
   */
  public WTTView target;

  @UiThread
  public WTTView_ViewBinding(WTTView target) {
    this(target, target);
  }

  @UiThread
  public WTTView_ViewBinding(WTTView target, View source) {
    this.target = target;

    // Each lookup passes the root, the view id, a description naming the field and the class the
    // field holds.
    target.widgetTtBankIcon = ViewFinder.findRequiredViewAsType(source, R.id.widget_tt_bank_icon, "field 'widgetTtBankIcon'", ImageView.class);
    target.widgetTtIcon = ViewFinder.findRequiredViewAsType(source, R.id.widget_tt_icon, "field 'widgetTtIcon'", ImageView.class);
    target.widgetTtLeft = ViewFinder.findRequiredViewAsType(source, R.id.widget_tt_left, "field 'widgetTtLeft'", TextView.class);
    target.widgetTtLeftTwo = ViewFinder.findRequiredViewAsType(source, R.id.widget_tt_left_two, "field 'widgetTtLeftTwo'", TextView.class);
    target.widgetTtLinearLayout = ViewFinder.findRequiredViewAsType(source, R.id.widget_tt_linear_layout, "field 'widgetTtLinearLayout'", LinearLayout.class);
    target.widgetTtNext = ViewFinder.findRequiredViewAsType(source, R.id.widget_tt_next, "field 'widgetTtNext'", SUIIcon.class);
    target.widgetTtRight = ViewFinder.findRequiredViewAsType(source, R.id.widget_tt_right, "field 'widgetTtRight'", TextView.class);
    target.widgetTtRightWrap = ViewFinder.findRequiredViewAsType(source, R.id.widget_tt_right_wrap, "field 'widgetTtRightWrap'", RelativeLayout.class);
    target.widgetTtTip = ViewFinder.findRequiredViewAsType(source, R.id.widget_tt_tip, "field 'widgetTtTip'", TextView.class);
    target.rlTt = ViewFinder.findRequiredViewAsType(source, R.id.rl_tt, "field 'rlTt'", RelativeLayout.class);
  }

  /**
   * Subclasses that override unbind must call this one, as CallSuper marks.
   */
  @Override
  @CallSuper
  public void unbind() {
    WTTView target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the fields, so the check above fails on any later call.
    this.target = null;

    // Nulling the fields leaves the WTTView holding none of the bound views.
    target.widgetTtBankIcon = null;
    target.widgetTtIcon = null;
    target.widgetTtLeft = null;
    target.widgetTtLeftTwo = null;
    target.widgetTtLinearLayout = null;
    target.widgetTtNext = null;
    target.widgetTtRight = null;
    target.widgetTtRightWrap = null;
    target.widgetTtTip = null;
    target.rlTt = null;
  }
}
