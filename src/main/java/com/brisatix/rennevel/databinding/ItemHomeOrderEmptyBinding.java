/*
 * Wraps the item_home_order_empty layout, a ConstraintLayout root with an image and a tip text.
 * Callers inflate it or hand an existing root to bind. bind requires both children and reports the
 * first one that is missing.
 */
package com.brisatix.rennevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisatix.rennevel.R;

public final class ItemHomeOrderEmptyBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed as the constraintlayout ImageFilterView, so a plain ImageView with this id would fail
     * the assignment from the generic lookup.
     */
    @NonNull
    public final ImageFilterView image;

    @NonNull
    public final TextView tip;

    private ItemHomeOrderEmptyBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageFilterView image, @NonNull TextView tip) {
        this.rootView = rootView;
        this.image = image;
        this.tip = tip;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemHomeOrderEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemHomeOrderEmptyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only provides layout params, and attaching happens separately through addView
        // when requested, which needs a non-null parent.
        View root = inflater.inflate(R.layout.item_home_order_empty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemHomeOrderEmptyBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so the first missing one can be reported.
        int id;
        // image is checked before tip, so if both are absent the message names image.
        missingId: {
            id = R.id.image;
            ImageFilterView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.tip;
            TextView tip = ViewBindings.findChildViewById(rootView, id);
            if (tip == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, otherwise the cast throws ClassCastException
            // after both lookups succeed.
            return new ItemHomeOrderEmptyBinding((ConstraintLayout) rootView, image, tip);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
