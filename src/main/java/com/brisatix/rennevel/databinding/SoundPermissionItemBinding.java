/*
 * Binds the sound_permission_item layout to typed fields: a LinearLayout root holding three
 * TextViews. Both inflate overloads build the tree and pass its root to bind, which can also wrap
 * a root inflated by other code. bind resolves the children in a fixed order and throws for the
 * first one it cannot find, so each field of a returned binding is non-null.
 */
package com.brisatix.rennevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisatix.rennevel.R;

public final class SoundPermissionItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvCheck;

    @NonNull
    public final TextView tvDescription;

    @NonNull
    public final TextView tvName;

    /**
     * Private; bind calls it only after all three lookups have succeeded.
     */
    private SoundPermissionItemBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCheck,
            @NonNull TextView tvDescription, @NonNull TextView tvName) {
        this.rootView = rootView;
        this.tvCheck = tvCheck;
        this.tvDescription = tvDescription;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SoundPermissionItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the result is detached and its root layout_ attributes are
        // ignored.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SoundPermissionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing the parent resolves the root's layout params, while attaching stays a separate
        // step that needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.sound_permission_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SoundPermissionItemBinding bind(@NonNull View rootView) {
        // Look up each required child in turn; the first missing one is reported by its id.
        int id;
        // Any null lookup breaks out of this labelled block, skipping construction and leaving id
        // on the view that was not found.
        missingId: {
            id = R.id.tv_check;
            TextView tvCheck = ViewBindings.findChildViewById(rootView, id);
            if (tvCheck == null) {
                break missingId;
            }

            id = R.id.tv_description;
            TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvDescription == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            // The root must be a LinearLayout for this cast, or ClassCastException is thrown.
            return new SoundPermissionItemBinding((LinearLayout) rootView, tvCheck, tvDescription, tvName);
        }
        // Example: if tv_check is found but tv_description is not, the second lookup breaks out,
        // and the message names tv_description in package:id/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
