/*
 * Wraps the dialog_save_person_sound layout, whose RelativeLayout root holds an EditText and a
 * TextView. inflate creates the tree and passes it to bind. bind resolves both views and either
 * returns a fully set binding or throws a NullPointerException with the missing view's resource
 * name.
 */
package com.brisatix.rennevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisatix.rennevel.R;

public final class DialogSavePersonSoundBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * A reference to the live EditText, so text read through it is whatever the view holds at the
     * moment of reading, not a copy taken at bind time.
     */
    @NonNull
    public final EditText edtName;

    @NonNull
    public final TextView tvTitle;

    private DialogSavePersonSoundBinding(@NonNull RelativeLayout rootView,
            @NonNull EditText edtName, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.edtName = edtName;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogSavePersonSoundBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogSavePersonSoundBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if given, only shapes layout params; the root is attached separately below
        // so that inflate returns the root itself.
        View root = inflater.inflate(R.layout.dialog_save_person_sound, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogSavePersonSoundBinding bind(@NonNull View rootView) {
        // Tracks the ID being looked up so a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.edt_name;
            EditText edtName = ViewBindings.findChildViewById(rootView, id);
            if (edtName == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new DialogSavePersonSoundBinding((RelativeLayout) rootView, edtName, tvTitle);
        }
        // Reached by a break out of the labelled block; id then names edt_name or tv_title,
        // whichever lookup failed first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
