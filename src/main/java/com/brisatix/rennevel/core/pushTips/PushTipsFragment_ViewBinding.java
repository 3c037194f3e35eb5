/*
 * Assigns the four PushTipsFragment view fields from views found by id under the given root,
 * passing ViewFinder.find a field description and the expected class for each. unbind clears the
 * same fields and drops the fragment reference, so it may succeed only once per binding.
 */
package com.brisatix.rennevel.core.pushTips;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.brisatix.rennevel.R;

import ui.common.ViewFinder;

public class PushTipsFragment_ViewBinding implements Unbinder {
  public PushTipsFragment fragment;

  @UiThread
  public PushTipsFragment_ViewBinding(PushTipsFragment fragment, View source) {
    this.fragment = fragment;

    fragment.layoutPermissions = ViewFinder.find(source, R.id.frag_voice_tips_permissions, "field 'layoutPermissions'", LinearLayout.class);
    fragment.layoutPermission = ViewFinder.find(source, R.id.frag_voice_tips_permissions_layout, "field 'layoutPermission'", LinearLayout.class);
    fragment.ivDialect = ViewFinder.find(source, R.id.iv_dialect, "field 'ivDialect'", ImageView.class);
    fragment.llDialect = ViewFinder.find(source, R.id.ll_dialect, "field 'llDialect'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PushTipsFragment fragment = this.fragment;
    // A second unbind throws instead of clearing again, because the first already dropped the
    // fragment reference.
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;

    fragment.layoutPermissions = null;
    fragment.layoutPermission = null;
    fragment.ivDialect = null;
    fragment.llDialect = null;
  }
}
