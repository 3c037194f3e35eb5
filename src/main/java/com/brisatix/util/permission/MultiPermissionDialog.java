package com.brisatix.util.permission;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import functions.Invokable;

/**
 * Explains, before the system asks, why the app needs some permissions: the title tells what
 * they are used for, the message lists them. "Agree" goes on to the system request, "Refuse"
 * gives up; the dialog cannot be cancelled otherwise.
 */
public class MultiPermissionDialog extends DialogFragment {

    public static final String KEY_USAGE = "usage";
    public static final String KEY_DESCRIPTION = "description";

    public Invokable<?> onRefuseListener;
    public Invokable<?> onAgreeListener;

    /**
     * The fragment manager is where the caller shows it (show(fm, tag)).
     */
    public static MultiPermissionDialog create(String usage, String description, FragmentManager fm) {
        MultiPermissionDialog dialog = new MultiPermissionDialog();
        Bundle args = new Bundle();
        args.putString(KEY_USAGE, usage);
        args.putString(KEY_DESCRIPTION, description);
        dialog.setArguments(args);
        dialog.setCancelable(false);
        return dialog;
    }

    public void setOnRefuseListener(Invokable<?> listener) {
        this.onRefuseListener = listener;
    }

    public void setOnAgreeListener(Invokable<?> listener) {
        this.onAgreeListener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        return new AlertDialog.Builder(requireContext())
                .setTitle(args.getString(KEY_USAGE))
                .setMessage(args.getString(KEY_DESCRIPTION))
                .setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (onRefuseListener != null) {
                            onRefuseListener.invoke();
                        }
                    }
                })
                .setPositiveButton("同意", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (onAgreeListener != null) {
                            onAgreeListener.invoke();
                        }
                    }
                })
                .create();
    }
}
