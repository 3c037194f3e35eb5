/*
 * Binds the setting_password_manager_change layout to typed fields: a ConstraintLayout root
 * holding an SUIKeyboardView, a Button, a WGridPasswordView and four TextViews. The inflate
 * overloads build the tree and hand its root to bind, which can also wrap a root inflated by other
 * code. bind looks up the seven children one after another, stops at the first that is absent and
 * reports that id. Construction happens only after every lookup succeeds, so each public field of
 * a returned binding refers to a view that exists under the root.
 */
package com.brisatix.rennevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltanix.ui.widget.keyboard.SUIKeyboardView;
import com.brisatix.rennevel.R;
import com.brisatix.ui.widget.passwordedittext.WGridPasswordView;

public final class SettingPasswordManagerChangeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final SUIKeyboardView keyboard;

    @NonNull
    public final Button passwordManagerChangeCommit;

    @NonNull
    public final WGridPasswordView passwordManagerChangePassword;

    @NonNull
    public final TextView passwordManagerChangePasswordTips;

    @NonNull
    public final TextView passwordManagerChangeTip;

    @NonNull
    public final TextView tvErrorTip;

    @NonNull
    public final TextView tvOtherVerify;

    /**
     * Private, with all eight views required up front; bind is the only path that reaches it.
     */
    private SettingPasswordManagerChangeBinding(@NonNull ConstraintLayout rootView,
            @NonNull SUIKeyboardView keyboard, @NonNull Button passwordManagerChangeCommit,
            @NonNull WGridPasswordView passwordManagerChangePassword,
            @NonNull TextView passwordManagerChangePasswordTips, @NonNull TextView passwordManagerChangeTip,
            @NonNull TextView tvErrorTip, @NonNull TextView tvOtherVerify) {
        this.rootView = rootView;
        this.keyboard = keyboard;
        this.passwordManagerChangeCommit = passwordManagerChangeCommit;
        this.passwordManagerChangePassword = passwordManagerChangePassword;
        this.passwordManagerChangePasswordTips = passwordManagerChangePasswordTips;
        this.passwordManagerChangeTip = passwordManagerChangeTip;
        this.tvErrorTip = tvErrorTip;
        this.tvOtherVerify = tvOtherVerify;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SettingPasswordManagerChangeBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as passing a null parent with attachToParent false: the result is detached and its
        // root layout_ attributes are ignored by the inflater.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SettingPasswordManagerChangeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is never asked to attach, so it always returns this layout's own root for
        // bind; attaching is done by hand below and needs a non-null parent.
        View root = inflater.inflate(R.layout.setting_password_manager_change, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SettingPasswordManagerChangeBinding bind(@NonNull View rootView) {
        // Look up each required child in turn; the first missing one is reported by its id.
        int id;
        // Lookups run in declaration order, and any null result breaks out here, leaving id set to
        // the view that could not be found.
        missingId: {
            // The keyboard is checked first, so if several views are missing the error names the
            // keyboard before any of the others.
            id = R.id.keyboard;
            SUIKeyboardView keyboard = ViewBindings.findChildViewById(rootView, id);
            if (keyboard == null) {
                break missingId;
            }

            id = R.id.password_manager_change_commit;
            Button passwordManagerChangeCommit = ViewBindings.findChildViewById(rootView, id);
            if (passwordManagerChangeCommit == null) {
                break missingId;
            }

            id = R.id.password_manager_change_password;
            WGridPasswordView passwordManagerChangePassword = ViewBindings.findChildViewById(rootView, id);
            if (passwordManagerChangePassword == null) {
                break missingId;
            }

            id = R.id.password_manager_change_password_tips;
            TextView passwordManagerChangePasswordTips = ViewBindings.findChildViewById(rootView, id);
            if (passwordManagerChangePasswordTips == null) {
                break missingId;
            }

            id = R.id.password_manager_change_tip;
            TextView passwordManagerChangeTip = ViewBindings.findChildViewById(rootView, id);
            if (passwordManagerChangeTip == null) {
                break missingId;
            }

            id = R.id.tv_error_tip;
            TextView tvErrorTip = ViewBindings.findChildViewById(rootView, id);
            if (tvErrorTip == null) {
                break missingId;
            }

            // Last of the seven lookups; reaching it means the six earlier views were all present.
            id = R.id.tv_other_verify;
            TextView tvOtherVerify = ViewBindings.findChildViewById(rootView, id);
            if (tvOtherVerify == null) {
                break missingId;
            }

            // Reached only when all seven lookups succeeded; the cast needs the root to be a
            // ConstraintLayout, or ClassCastException is thrown.
            return new SettingPasswordManagerChangeBinding((ConstraintLayout) rootView, keyboard,
                    passwordManagerChangeCommit, passwordManagerChangePassword, passwordManagerChangePasswordTips,
                    passwordManagerChangeTip, tvErrorTip, tvOtherVerify);
        }
        // Example: if keyboard and commit button are present but password_manager_change_password
        // is absent, the third lookup breaks out and this name, in package:id/entry form, ends the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
