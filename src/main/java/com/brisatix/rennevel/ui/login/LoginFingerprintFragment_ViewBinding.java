/*
 * Binds and releases the six views of LoginFingerprintFragment. The constructor looks each id up
 * in the inflated source view and writes it into the matching public field, and unbind nulls those
 * fields again. Each instance serves one bind and one unbind.
 */
package com.brisatix.rennevel.ui.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import ui.common.ViewFinder;

import butterknife.Unbinder;

import com.brisatix.rennevel.R;

public class LoginFingerprintFragment_ViewBinding implements Unbinder {
    public LoginFingerprintFragment target;

    @UiThread
    public LoginFingerprintFragment_ViewBinding(LoginFingerprintFragment target, View source) {
        this.target = target;

        // Every lookup is required and cast to the field's declared widget type, with a quoted
        // field label passed alongside.
        target.rlVerifyFingerprint = ViewFinder.findRequiredViewAsType(source, R.id.rl_verify_fingerprint, "field 'rlVerifyFingerprint'", RelativeLayout.class);
        target.tvFingerprintLoginAccount = ViewFinder.findRequiredViewAsType(source, R.id.tv_fingerprint_login_account, "field 'tvFingerprintLoginAccount'", TextView.class);
        target.tvReplacePage = ViewFinder.findRequiredViewAsType(source, R.id.tv_replace_page, "field 'tvReplacePage'", TextView.class);
        target.llFingerprintPlaceholder = ViewFinder.findRequiredViewAsType(source, R.id.fingerprint_login_place_holder_layout, "field 'llFingerprintPlaceholder'", LinearLayout.class);
        target.ivFingerprintPlaceholder = ViewFinder.findRequiredViewAsType(source, R.id.fingerprint_login_place_holder_img, "field 'ivFingerprintPlaceholder'", ImageView.class);
        target.tvFingerprintPlaceHolder = ViewFinder.findRequiredViewAsType(source, R.id.fingerprint_login_place_holder_text, "field 'tvFingerprintPlaceHolder'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginFingerprintFragment target = this.target;
        // The target is cleared before the fields, so a second unbind finds null and throws
        // instead of running twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Dropping the view references lets the fragment outlive its view hierarchy without
        // holding the old views.
        target.rlVerifyFingerprint = null;
        target.tvFingerprintLoginAccount = null;
        target.tvReplacePage = null;
        target.llFingerprintPlaceholder = null;
        target.ivFingerprintPlaceholder = null;
        target.tvFingerprintPlaceHolder = null;
    }
}
