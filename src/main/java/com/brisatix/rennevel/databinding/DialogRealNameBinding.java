/*
 * Binds the dialog_real_name layout: a LinearLayout root with two ImageViews, ivNo and ivYes, and
 * a TextView, tvTitle. Callers get an instance from inflate, which forwards to bind, or by calling
 * bind on an existing root. Either way every field is resolved once up front, and a missing view
 * stops binding with a NullPointerException.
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

public final class DialogRealNameBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivNo;

    @NonNull
    public final ImageView ivYes;

    @NonNull
    public final TextView tvTitle;

    /**
     * Private, so instances come only from bind, which has already checked that each view is
     * non-null.
     */
    private DialogRealNameBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivNo,
            @NonNull ImageView ivYes, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivNo = ivNo;
        this.ivYes = ivYes;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogRealNameBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout params are not resolved against any container, and the
        // returned root is left unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogRealNameBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_real_name, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogRealNameBinding bind(@NonNull View rootView) {
        // Tracks the ID being looked up so a missing view can be reported by name.
        int id;
        missingId: {
            // Lookups run in field order, so if iv_no and tv_title are both absent the message
            // names iv_no, because the first break ends the search.
            id = R.id.iv_no;
            ImageView ivNo = ViewBindings.findChildViewById(rootView, id);
            if (ivNo == null) {
                break missingId;
            }

            id = R.id.iv_yes;
            ImageView ivYes = ViewBindings.findChildViewById(rootView, id);
            if (ivYes == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The cast assumes the layout's top element is a LinearLayout; any other root type
            // throws here.
            return new DialogRealNameBinding((LinearLayout) rootView, ivNo, ivYes, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
