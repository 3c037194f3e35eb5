/*
 * Binds EditFragment's five annotated view fields to views in the inflated layout and clears them
 * again. The constructor looks up each id in source and casts it to the field's type with
 * ViewFinder.findRequiredViewAsType; the description string names the field. unbind clears target
 * first, so a second call throws IllegalStateException. It then nulls each view field, so the
 * fragment keeps no view references.
 */
package com.brisatix.rennevel.ui.staff.edit;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.weltanix.ui.widget.field.SUIFieldBase;
import com.weltanix.ui.widget.forms.SUIFormsItem;
import com.brisatix.rennevel.R;

import ui.common.ViewFinder;

public class EditFragment_ViewBinding implements Unbinder {
  public EditFragment target;

  @UiThread
  public EditFragment_ViewBinding(EditFragment target, View source) {
    this.target = target;

    target.staffName = ViewFinder.findRequiredViewAsType(source, R.id.staff_name, "field 'staffName'", SUIFieldBase.class);
    target.staffPhone = ViewFinder.findRequiredViewAsType(source, R.id.staff_phone, "field 'staffPhone'", SUIFormsItem.class);
    target.staffRole = ViewFinder.findRequiredViewAsType(source, R.id.staff_role, "field 'staffRole'", SUIFormsItem.class);
    target.staffStore = ViewFinder.findRequiredViewAsType(source, R.id.staff_store, "field 'staffStore'", SUIFormsItem.class);
    target.btnCommit = ViewFinder.findRequiredViewAsType(source, R.id.btn_commit, "field 'btnCommit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.staffName = null;
    target.staffPhone = null;
    target.staffRole = null;
    target.staffStore = null;
    target.btnCommit = null;
  }
}
