/*
 * Gives typed access to the item_pic_add layout: a ConstraintLayout root with three images named
 * for add, delete and detail. Callers inflate it or pass an existing root to bind, and both paths
 * end in bind. bind requires all three children, checks them in a fixed order and reports the
 * first one missing by its resource name.
 */
package com.brisatix.rennevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisatix.rennevel.R;

public final class ItemPicAddBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivAdd;

    @NonNull
    public final ImageView ivDele;

    @NonNull
    public final ImageView ivDetail;

    private ItemPicAddBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivAdd,
            @NonNull ImageView ivDele, @NonNull ImageView ivDetail) {
        this.rootView = rootView;
        this.ivAdd = ivAdd;
        this.ivDele = ivDele;
        this.ivDetail = ivDetail;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPicAddBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPicAddBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only lends layout params, and attaching is done by addView when the flag is
        // true, which needs a non-null parent.
        View root = inflater.inflate(R.layout.item_pic_add, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPicAddBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so the first missing one can be reported.
        int id;
        // Lookups run as iv_add, iv_dele, iv_detail. If, say, only iv_detail is absent, the first
        // two succeed, id becomes R.id.iv_detail, and the break skips the constructor.
        missingId: {
            id = R.id.iv_add;
            ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
            if (ivAdd == null) {
                break missingId;
            }

            id = R.id.iv_dele;
            ImageView ivDele = ViewBindings.findChildViewById(rootView, id);
            if (ivDele == null) {
                break missingId;
            }

            id = R.id.iv_detail;
            ImageView ivDetail = ViewBindings.findChildViewById(rootView, id);
            if (ivDetail == null) {
                break missingId;
            }

            // The ConstraintLayout cast runs after all three lookups, so a wrong root type throws
            // ClassCastException even when every image is present.
            return new ItemPicAddBinding((ConstraintLayout) rootView, ivAdd, ivDele, ivDetail);
        }
        // The message names the view by its resource name, for example one ending in id/iv_detail
        // for the case above.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
