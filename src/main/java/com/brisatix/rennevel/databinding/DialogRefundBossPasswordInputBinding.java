/*
 * Binds the dialog_refund_boss_password_input layout and exposes its six children, an ImageView,
 * three TextViews, a RectPasswordView and a nested LinearLayout, as final fields. Callers get an
 * instance from inflate, which inflates and forwards to bind, or from bind on a root they already
 * have. bind checks all six IDs in declaration order before it constructs anything, so a partly
 * bound object never exists: either every field is set or a NullPointerException names the first
 * missing ID.
 */
package com.brisatix.rennevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisatix.rennevel.R;
import com.brisatix.ui.widget.passwordedittext.RectPasswordView;

public final class DialogRefundBossPasswordInputBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView dialogRefundBossClose;

    @NonNull
    public final TextView dialogRefundBossForgot;

    @NonNull
    public final TextView dialogRefundBossPasswordAmount;

    /**
     * bind assigns the looked-up view to this type, so if the view with this ID is some other
     * class, that assignment throws ClassCastException.
     */
    @NonNull
    public final RectPasswordView dialogRefundBossPasswordInput;

    @NonNull
    public final TextView dialogRefundBossPrompt;

    /**
     * A container inside the root, looked up like the other children; it is a separate view from
     * rootView, even though both are LinearLayouts.
     */
    @NonNull
    public final LinearLayout llPwdDialogAmount;

    private DialogRefundBossPasswordInputBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView dialogRefundBossClose,
            @NonNull TextView dialogRefundBossForgot,
            @NonNull TextView dialogRefundBossPasswordAmount,
            @NonNull RectPasswordView dialogRefundBossPasswordInput,
            @NonNull TextView dialogRefundBossPrompt,
            @NonNull LinearLayout llPwdDialogAmount) {
        this.rootView = rootView;
        this.dialogRefundBossClose = dialogRefundBossClose;
        this.dialogRefundBossForgot = dialogRefundBossForgot;
        this.dialogRefundBossPasswordAmount = dialogRefundBossPasswordAmount;
        this.dialogRefundBossPasswordInput = dialogRefundBossPasswordInput;
        this.dialogRefundBossPrompt = dialogRefundBossPrompt;
        this.llPwdDialogAmount = llPwdDialogAmount;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogRefundBossPasswordInputBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogRefundBossPasswordInputBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false for attachToRoot keeps the return value the inflated root; with true the
        // inflater would return parent instead, and bind would then search the wrong tree.
        View root = inflater.inflate(R.layout.dialog_refund_boss_password_input, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogRefundBossPasswordInputBinding bind(@NonNull View rootView) {
        // Tracks the ID being looked up so a missing view can be reported by name.
        int id;
        missingId: {
            // The order of the checks decides the error: if both dialog_refund_boss_close and
            // dialog_refund_boss_prompt are missing, the exception names dialog_refund_boss_close.
            id = R.id.dialog_refund_boss_close;
            ImageView dialogRefundBossClose = ViewBindings.findChildViewById(rootView, id);
            if (dialogRefundBossClose == null) {
                break missingId;
            }

            id = R.id.dialog_refund_boss_forgot;
            TextView dialogRefundBossForgot = ViewBindings.findChildViewById(rootView, id);
            if (dialogRefundBossForgot == null) {
                break missingId;
            }

            id = R.id.dialog_refund_boss_password_amount;
            TextView dialogRefundBossPasswordAmount = ViewBindings.findChildViewById(rootView, id);
            if (dialogRefundBossPasswordAmount == null) {
                break missingId;
            }

            id = R.id.dialog_refund_boss_password_input;
            RectPasswordView dialogRefundBossPasswordInput = ViewBindings.findChildViewById(rootView, id);
            if (dialogRefundBossPasswordInput == null) {
                break missingId;
            }

            id = R.id.dialog_refund_boss_prompt;
            TextView dialogRefundBossPrompt = ViewBindings.findChildViewById(rootView, id);
            if (dialogRefundBossPrompt == null) {
                break missingId;
            }

            id = R.id.ll_pwd_dialog_amount;
            LinearLayout llPwdDialogAmount = ViewBindings.findChildViewById(rootView, id);
            if (llPwdDialogAmount == null) {
                break missingId;
            }

            // All six locals are non-null here, which satisfies the constructor's @NonNull
            // parameters; the root cast requires the layout's top element to be a LinearLayout.
            return new DialogRefundBossPasswordInputBinding((LinearLayout) rootView,
                    dialogRefundBossClose, dialogRefundBossForgot, dialogRefundBossPasswordAmount,
                    dialogRefundBossPasswordInput, dialogRefundBossPrompt, llPwdDialogAmount);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
