/*
 * Binds RemarkFragment's text field, save button and counter view to views found by id under a
 * given root. unbind clears those fields and drops the target reference.
 */
package com.brisatix.rennevel.ui.collect.remark;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.brisatix.rennevel.R;

import ui.common.ViewFinder;

public class RemarkFragment_ViewBinding implements Unbinder {
    public RemarkFragment target;

    @UiThread
    public RemarkFragment_ViewBinding(RemarkFragment target, View source) {
        this.target = target;
        target.etText = ViewFinder.findViewAsType(source, R.id.remark_text, "field 'etText'", EditText.class);
        target.btnSave = ViewFinder.findViewAsType(source, R.id.remark_save, "field 'btnSave'", Button.class);
        target.tvTips = ViewFinder.findViewAsType(source, R.id.remark_tips, "field 'tvTips'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RemarkFragment target = this.target;
        // The target is nulled on the first unbind, so a second call throws instead of silently
        // clearing the fields again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.etText = null;
            target.btnSave = null;
            target.tvTips = null;
        }
    }
}
