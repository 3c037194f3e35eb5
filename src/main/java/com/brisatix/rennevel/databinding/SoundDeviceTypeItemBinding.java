/*
 * Binds sound_device_type_item, whose root view is itself the only bound view: one TextView
 * exposed both as the root and as tvName. With no child lookups, bind cannot fail on a missing id,
 * only on a null root or a root that is not a TextView.
 */
package com.brisatix.rennevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brisatix.rennevel.R;

public final class SoundDeviceTypeItemBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    @NonNull
    public final TextView tvName;

    private SoundDeviceTypeItemBinding(@NonNull TextView rootView, @NonNull TextView tvName) {
        this.rootView = rootView;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static SoundDeviceTypeItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SoundDeviceTypeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.sound_device_type_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SoundDeviceTypeItemBinding bind(@NonNull View rootView) {
        // With no child lookup that could fail, this is the only check, and a null root throws
        // here with the message rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // tvName and the root are the same object, so a change made through either reference
        // affects a single view.
        TextView tvName = (TextView) rootView;

        return new SoundDeviceTypeItemBinding((TextView) rootView, tvName);
    }
}
