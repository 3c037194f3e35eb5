/*
 * Wraps the item_non_trade_sound layout, whose ConstraintLayout root also serves as the clSound
 * field. The root holds an SUIIcon and a title text. Callers inflate it or pass an existing root
 * to bind, which requires both children and reports the first missing one by resource name.
 */
package com.brisatix.rennevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltanix.ui.widget.SUIIcon;
import com.brisatix.rennevel.R;

public final class ItemNonTradeSoundBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The same object as the root: bind assigns it from the cast root, not from a child lookup.
     */
    @NonNull
    public final ConstraintLayout clSound;

    @NonNull
    public final SUIIcon iconNext;

    @NonNull
    public final TextView tvSoundTitle;

    private ItemNonTradeSoundBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clSound, @NonNull SUIIcon iconNext,
            @NonNull TextView tvSoundTitle) {
        this.rootView = rootView;
        this.clSound = clSound;
        this.iconNext = iconNext;
        this.tvSoundTitle = tvSoundTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemNonTradeSoundBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemNonTradeSoundBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only, and attaching is done by addView when requested,
        // so a true flag needs a non-null parent.
        View root = inflater.inflate(R.layout.item_non_trade_sound, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemNonTradeSoundBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so the first missing one can be reported.
        int id;
        missingId: {
            // This cast runs first, before any lookup, so a root that is not a ConstraintLayout
            // throws ClassCastException before any view is searched.
            ConstraintLayout clSound = (ConstraintLayout) rootView;

            // The lookup's generic result is assigned to SUIIcon, so a view of another type under
            // this id fails at the assignment rather than reaching the null check.
            id = R.id.icon_next;
            SUIIcon iconNext = ViewBindings.findChildViewById(rootView, id);
            if (iconNext == null) {
                break missingId;
            }

            id = R.id.tv_sound_title;
            TextView tvSoundTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSoundTitle == null) {
                break missingId;
            }

            return new ItemNonTradeSoundBinding((ConstraintLayout) rootView, clSound, iconNext,
                    tvSoundTitle);
        }
        // id is assigned before each break, so it names either icon_next or tv_sound_title,
        // whichever failed first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
