/*
 * Binds the sound_device_item layout to typed fields: a RelativeLayout root holding one ImageView
 * and three TextViews. Both inflate overloads inflate the tree and then call bind, which also
 * accepts a root built elsewhere. bind checks the four children in a fixed order and throws for
 * the first one absent, so a returned binding never carries a null view.
 */
package com.brisatix.rennevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisatix.rennevel.R;

public final class SoundDeviceItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView btnSwitch;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvSn;

    @NonNull
    public final TextView tvType;

    /**
     * Private so that bind, after checking all four children, is the only way to get an instance.
     */
    private SoundDeviceItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnSwitch,
            @NonNull TextView tvName, @NonNull TextView tvSn, @NonNull TextView tvType) {
        this.rootView = rootView;
        this.btnSwitch = btnSwitch;
        this.tvName = tvName;
        this.tvSn = tvSn;
        this.tvType = tvType;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SoundDeviceItemBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root is returned detached and its layout_ attributes are not
        // applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SoundDeviceItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is used only to resolve the root's layout params; attaching is done
        // separately below, and a true attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.sound_device_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SoundDeviceItemBinding bind(@NonNull View rootView) {
        // Look up each required child in turn; the first missing one is reported by its id.
        int id;
        // A null lookup breaks out of this block to the error path, with id left on the view that
        // was not found.
        missingId: {
            // The switch image is checked first, so it is the one reported whenever it is missing,
            // whatever else is absent too.
            id = R.id.btn_switch;
            ImageView btnSwitch = ViewBindings.findChildViewById(rootView, id);
            if (btnSwitch == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_sn;
            TextView tvSn = ViewBindings.findChildViewById(rootView, id);
            if (tvSn == null) {
                break missingId;
            }

            id = R.id.tv_type;
            TextView tvType = ViewBindings.findChildViewById(rootView, id);
            if (tvType == null) {
                break missingId;
            }

            // The cast requires a RelativeLayout root; a different root type throws
            // ClassCastException rather than the missing-view error.
            return new SoundDeviceItemBinding((RelativeLayout) rootView, btnSwitch, tvName, tvSn, tvType);
        }
        // Example: a layout with btn_switch and tv_name but no tv_sn fails on the third lookup,
        // and the message names tv_sn in package:id/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
