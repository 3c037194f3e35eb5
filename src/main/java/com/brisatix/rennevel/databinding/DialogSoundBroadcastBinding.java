/*
 * Holds typed references to the dialog_sound_broadcast layout: a LinearLayout root, four
 * TextViews, one ImageView and one Button. Inflation goes through inflate into bind, and bind can
 * also wrap an existing root. bind resolves the six children in declaration order and builds the
 * binding only after all are found; otherwise it throws a NullPointerException that names the
 * first missing ID.
 */
package com.brisatix.rennevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisatix.rennevel.R;

public final class DialogSoundBroadcastBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView content;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView notMatter;

    /**
     * Declared as Button, so the view with ID sound_optimize must be a Button or a subclass of it;
     * otherwise the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final Button soundOptimize;

    @NonNull
    public final TextView tvTip;

    @NonNull
    public final TextView tvTitle;

    private DialogSoundBroadcastBinding(@NonNull LinearLayout rootView, @NonNull TextView content,
            @NonNull ImageView icon, @NonNull TextView notMatter, @NonNull Button soundOptimize,
            @NonNull TextView tvTip, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.content = content;
        this.icon = icon;
        this.notMatter = notMatter;
        this.soundOptimize = soundOptimize;
        this.tvTip = tvTip;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogSoundBroadcastBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflate(inflater, null, false): the returned root has no parent and gets no
        // layout params from one.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogSoundBroadcastBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the inflater returns the root; when attachToParent is true,
        // addView then attaches it, and that needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_sound_broadcast, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogSoundBroadcastBinding bind(@NonNull View rootView) {
        // Tracks the ID being looked up so a missing view can be reported by name.
        int id;
        missingId: {
            // findChildViewById returns null instead of throwing when no view under rootView has
            // this ID, and that null is what lets the break below report the ID.
            id = R.id.content;
            TextView content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.not_matter;
            TextView notMatter = ViewBindings.findChildViewById(rootView, id);
            if (notMatter == null) {
                break missingId;
            }

            id = R.id.sound_optimize;
            Button soundOptimize = ViewBindings.findChildViewById(rootView, id);
            if (soundOptimize == null) {
                break missingId;
            }

            id = R.id.tv_tip;
            TextView tvTip = ViewBindings.findChildViewById(rootView, id);
            if (tvTip == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only when all six lookups succeeded; the cast throws if the root is not a
            // LinearLayout.
            return new DialogSoundBroadcastBinding((LinearLayout) rootView, content, icon,
                    notMatter, soundOptimize, tvTip, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
