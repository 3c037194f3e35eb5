/*
 * Binds the setting_password_login_reset_fragment layout to typed fields: a LinearLayout root that
 * holds a Button and a WTEView. Callers either inflate a new layout through one of the inflate
 * overloads or pass an already inflated root to bind. Both routes end in bind, which finds each
 * child by id and throws if one is absent, so any instance it returns holds two non-null views.
 */
package com.brisatix.rennevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisatix.rennevel.R;
import com.brisatix.ui.widget.WTEView;

public final class SettingPasswordLoginResetFragmentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button passwordLoginForgotCommit;

    @NonNull
    public final WTEView passwordLoginForgotPhone;

    /**
     * Private so instances come only from bind, after both children have been found.
     */
    private SettingPasswordLoginResetFragmentBinding(@NonNull LinearLayout rootView,
            @NonNull Button passwordLoginForgotCommit, @NonNull WTEView passwordLoginForgotPhone) {
        this.rootView = rootView;
        this.passwordLoginForgotCommit = passwordLoginForgotCommit;
        this.passwordLoginForgotPhone = passwordLoginForgotPhone;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SettingPasswordLoginResetFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, LayoutInflater drops the root's layout_ attributes, and the root stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SettingPasswordLoginResetFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed so the root's layout attributes resolve against it, but attaching
        // is left to the next step; attachToParent set to true needs a non-null parent.
        View root = inflater.inflate(R.layout.setting_password_login_reset_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SettingPasswordLoginResetFragmentBinding bind(@NonNull View rootView) {
        // Look up each required child in turn; the first missing one is reported by its id.
        int id;
        // A failed lookup breaks out of this labelled block with id still naming the view that was
        // not found, so the return below is skipped.
        missingId: {
            id = R.id.password_login_forgot_commit;
            Button passwordLoginForgotCommit = ViewBindings.findChildViewById(rootView, id);
            if (passwordLoginForgotCommit == null) {
                break missingId;
            }

            id = R.id.password_login_forgot_phone;
            WTEView passwordLoginForgotPhone = ViewBindings.findChildViewById(rootView, id);
            if (passwordLoginForgotPhone == null) {
                break missingId;
            }

            // The cast assumes the layout root is a LinearLayout; any other root type throws
            // ClassCastException here.
            return new SettingPasswordLoginResetFragmentBinding((LinearLayout) rootView, passwordLoginForgotCommit,
                    passwordLoginForgotPhone);
        }
        // Example: if the button is found but the phone view is not, id holds
        // password_login_forgot_phone, and the message ends with its full resource name in
        // package:id/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
