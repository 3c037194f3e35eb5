/*
 * Connects InvitedFragment's ten annotated view fields to views in source by id. Each lookup goes
 * through ViewFinder.findRequiredViewAsType with the expected class and a message naming the
 * field. The lookups run in a different order from the field declarations, but each assignment
 * stands alone, so the order has no effect. unbind clears target before nulling the fields, so a
 * second call finds target null and throws IllegalStateException. After unbind the fragment should
 * not touch these views until a new binding is made.
 */
package com.brisatix.rennevel.ui.staff.invited;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.brisatix.rennevel.R;
import com.brisatix.ui.widget.WTTView;

import ui.common.ViewFinder;

public class InvitedFragment_ViewBinding implements Unbinder {
  public InvitedFragment target;

  @UiThread
  public InvitedFragment_ViewBinding(InvitedFragment target, View source) {
    this.target = target;

    target.btnDone = ViewFinder.findRequiredViewAsType(source, R.id.btn_add_invited_done, "field 'btnDone'", Button.class);
    target.tvName = ViewFinder.findRequiredViewAsType(source, R.id.tv_add_invited_name, "field 'tvName'", TextView.class);
    target.tvRole = ViewFinder.findRequiredViewAsType(source, R.id.tv_add_invited_role, "field 'tvRole'", TextView.class);
    target.llInvitedStore = ViewFinder.findRequiredViewAsType(source, R.id.ll_invited_store, "field 'llInvitedStore'", LinearLayout.class);
    target.invitedStore = ViewFinder.findRequiredViewAsType(source, R.id.invited_store, "field 'invitedStore'", TextView.class);
    target.wttPhone = ViewFinder.findRequiredViewAsType(source, R.id.wttv_add_invited_phone, "field 'wttPhone'", WTTView.class);
    target.wttActive = ViewFinder.findRequiredViewAsType(source, R.id.wttv_add_invited_active, "field 'wttActive'", WTTView.class);
    target.tv_invited_store_left_title = ViewFinder.findRequiredViewAsType(source, R.id.tv_invited_store_left_title, "field 'tv_invited_store_left_title'", TextView.class);
    target.tv_invited_red_desc = ViewFinder.findRequiredViewAsType(source, R.id.tv_invited_red_desc, "field 'tv_invited_red_desc'", TextView.class);
    target.tv_invited_red_desc2 = ViewFinder.findRequiredViewAsType(source, R.id.tv_invited_red_desc2, "field 'tv_invited_red_desc2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading target into a local first lets the fields still be cleared after this.target is set
    // to null.
    InvitedFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnDone = null;
    target.tvName = null;
    target.tvRole = null;
    target.llInvitedStore = null;
    target.invitedStore = null;
    target.wttPhone = null;
    target.wttActive = null;
    target.tv_invited_store_left_title = null;
    target.tv_invited_red_desc = null;
    target.tv_invited_red_desc2 = null;
  }
}
