/*
 * Binds the five AddFragment view fields by their ids, looking up each with its expected type, and
 * sets them back to null on unbind. unbind nulls the target before clearing the fields, so a
 * second call throws IllegalStateException instead of running again.
 */
package com.brisatix.rennevel.ui.staff.add;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.weltanix.ui.widget.field.SUIFieldBase;
import com.weltanix.ui.widget.forms.SUIFormsItem;
import com.brisatix.rennevel.R;

import ui.common.ViewFinder;

public class AddFragment_ViewBinding implements Unbinder {
    /**
     * Null after unbind; the second-call check in unbind reads this.
     */
    public AddFragment target;

    @UiThread
    public AddFragment_ViewBinding(AddFragment target, View source) {
        this.target = target;
        target.staffName = ViewFinder.findViewAsType(source, R.id.staff_name, "field 'staffName'", SUIFieldBase.class);
        target.staffPhone = ViewFinder.findViewAsType(source, R.id.staff_phone, "field 'staffPhone'", SUIFieldBase.class);
        target.staffRole = ViewFinder.findViewAsType(source, R.id.staff_role, "field 'staffRole'", SUIFormsItem.class);
        target.staffStore = ViewFinder.findViewAsType(source, R.id.staff_store, "field 'staffStore'", SUIFormsItem.class);
        target.btnCommit = ViewFinder.findViewAsType(source, R.id.btn_add_commit, "field 'btnCommit'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AddFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.staffName = null;
        target.staffPhone = null;
        target.staffRole = null;
        target.staffStore = null;
        target.btnCommit = null;
    }
}
