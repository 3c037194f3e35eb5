/*
 * Binds the four view fields of ResetPasswordFragment from its layout and clears them again. The
 * constructor looks up each id in the given source view with ViewFinder.findViewAsType, typed to
 * the field's view class, and assigns it to the target. unbind sets the same four fields back to
 * null, so the fragment keeps no view references once it is unbound.
 */
package com.brisatix.rennevel.ui.staff.resetPassword;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.brisatix.rennevel.R;
import com.brisatix.rennevel.widget.WPasswordView;

import ui.common.ViewFinder;

public class ResetPasswordFragment_ViewBinding implements Unbinder {
    public ResetPasswordFragment target;

    @UiThread
    public ResetPasswordFragment_ViewBinding(ResetPasswordFragment target, View source) {
        this.target = target;

        target.btnCommit = ViewFinder.findViewAsType(source, R.id.frag_staff_reset_password_commit, "field 'btnCommit'", Button.class);
        target.wtePwd = ViewFinder.findViewAsType(source, R.id.frag_staff_reset_password_pwd, "", WPasswordView.class);
        target.mTvTip = ViewFinder.findViewAsType(source, R.id.tv_tip, "", TextView.class);
        target.tv_top_desc = ViewFinder.findViewAsType(source, R.id.tv_top_desc, "field 'tv_top_desc'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ResetPasswordFragment target = this.target;
        // A second unbind throws IllegalStateException instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so the check above catches any repeated call.
        this.target = null;

        target.btnCommit = null;
        target.wtePwd = null;
        target.mTvTip = null;
        target.tv_top_desc = null;
    }
}
