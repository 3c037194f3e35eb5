/*
 * Binds the setting_password_login_reset_new_fragment layout to typed fields: a LinearLayout root
 * holding one Button, one WPasswordView and two TextViews. Both inflate overloads build the view
 * tree and then delegate to bind, which is also the entry point for a root inflated elsewhere.
 * bind resolves the four children in a fixed order and either returns a fully populated binding or
 * throws for the first id it cannot find, so holders never see a null field.
 */
package com.brisatix.rennevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisatix.rennevel.R;
import com.brisatix.rennevel.widget.WPasswordView;

public final class SettingPasswordLoginResetNewFragmentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button passwordLoginResetCommit;

    @NonNull
    public final WPasswordView passwordLoginResetPassword;

    @NonNull
    public final TextView passwordLoginResetTips;

    @NonNull
    public final TextView tvErrorTip;

    /**
     * Private; bind is the only caller, and it passes views it has already checked for null.
     */
    private SettingPasswordLoginResetNewFragmentBinding(@NonNull LinearLayout rootView,
            @NonNull Button passwordLoginResetCommit, @NonNull WPasswordView passwordLoginResetPassword,
            @NonNull TextView passwordLoginResetTips, @NonNull TextView tvErrorTip) {
        this.rootView = rootView;
        this.passwordLoginResetCommit = passwordLoginResetCommit;
        this.passwordLoginResetPassword = passwordLoginResetPassword;
        this.passwordLoginResetTips = passwordLoginResetTips;
        this.tvErrorTip = tvErrorTip;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SettingPasswordLoginResetNewFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached with no parent, so the root's layout_ attributes are not applied until
        // it is added somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SettingPasswordLoginResetNewFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here so the inflater returns the layout root itself, which
        // bind needs; when attachToParent is true, parent must be non-null for the addView call.
        View root = inflater.inflate(R.layout.setting_password_login_reset_new_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SettingPasswordLoginResetNewFragmentBinding bind(@NonNull View rootView) {
        // Look up each required child in turn; the first missing one is reported by its id.
        int id;
        // Each null lookup jumps past the return to the error path, carrying the id that failed in
        // the shared id variable.
        missingId: {
            id = R.id.password_login_reset_commit;
            Button passwordLoginResetCommit = ViewBindings.findChildViewById(rootView, id);
            if (passwordLoginResetCommit == null) {
                break missingId;
            }

            id = R.id.password_login_reset_password;
            WPasswordView passwordLoginResetPassword = ViewBindings.findChildViewById(rootView, id);
            if (passwordLoginResetPassword == null) {
                break missingId;
            }

            id = R.id.password_login_reset_tips;
            TextView passwordLoginResetTips = ViewBindings.findChildViewById(rootView, id);
            if (passwordLoginResetTips == null) {
                break missingId;
            }

            // This id is looked up last, so it is reported only when the three views before it
            // were all found.
            id = R.id.tv_error_tip;
            TextView tvErrorTip = ViewBindings.findChildViewById(rootView, id);
            if (tvErrorTip == null) {
                break missingId;
            }

            // The cast requires the layout root to be a LinearLayout, or ClassCastException is
            // thrown instead of the missing-view error.
            return new SettingPasswordLoginResetNewFragmentBinding((LinearLayout) rootView, passwordLoginResetCommit,
                    passwordLoginResetPassword, passwordLoginResetTips, tvErrorTip);
        }
        // Example: a layout lacking password_login_reset_tips fails on the third lookup, and the
        // message names that id in package:id/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
