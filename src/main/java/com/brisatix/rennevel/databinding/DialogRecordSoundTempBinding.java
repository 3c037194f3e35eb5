/*
 * Gives typed access to the dialog_record_sound_temp layout, a RelativeLayout root holding one
 * ImageView and one TextView. inflate builds the tree and passes it to bind, which looks up both
 * children by ID. bind returns a binding only when both exist; otherwise it throws a
 * NullPointerException carrying the resource name of the missing ID.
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

public final class DialogRecordSoundTempBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivTemp;

    @NonNull
    public final TextView tvKnow;

    private DialogRecordSoundTempBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivTemp,
            @NonNull TextView tvKnow) {
        this.rootView = rootView;
        this.ivTemp = ivTemp;
        this.tvKnow = tvKnow;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogRecordSoundTempBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogRecordSoundTempBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // If attachToParent is true and parent is null, parent.addView throws a
        // NullPointerException after the tree has already been inflated.
        View root = inflater.inflate(R.layout.dialog_record_sound_temp, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogRecordSoundTempBinding bind(@NonNull View rootView) {
        // Tracks the ID being looked up so a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.iv_temp;
            ImageView ivTemp = ViewBindings.findChildViewById(rootView, id);
            if (ivTemp == null) {
                break missingId;
            }

            id = R.id.tv_know;
            TextView tvKnow = ViewBindings.findChildViewById(rootView, id);
            if (tvKnow == null) {
                break missingId;
            }

            return new DialogRecordSoundTempBinding((RelativeLayout) rootView, ivTemp, tvKnow);
        }
        // id still holds the last ID assigned before the break, so if iv_temp was found and
        // tv_know was not, the message names tv_know.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
