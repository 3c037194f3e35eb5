/*
 * Binds the dialog_sound_item_detail layout, a RelativeLayout root holding a LinearLayout and
 * seven TextViews, to final typed fields. inflate builds the tree from the layout resource and
 * forwards it to bind, which resolves all eight children by ID in declaration order. The binding
 * is constructed only after every lookup succeeds, so it never holds a null field. The first ID
 * not found ends the search and is reported by resource name in a NullPointerException.
 */
package com.brisatix.rennevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisatix.rennevel.R;

public final class DialogSoundItemDetailBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * The view with ID rl_detail must be a LinearLayout; a view of another class with that ID
     * makes the assignment in bind throw ClassCastException.
     */
    @NonNull
    public final LinearLayout rlDetail;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvDelete;

    @NonNull
    public final TextView tvDownload;

    @NonNull
    public final TextView tvModify;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvUpdate;

    @NonNull
    public final TextView tvUse;

    /**
     * Private, so instances come only from bind, after all eight views have been found.
     */
    private DialogSoundItemDetailBinding(@NonNull RelativeLayout rootView,
            @NonNull LinearLayout rlDetail, @NonNull TextView tvCancel,
            @NonNull TextView tvDelete, @NonNull TextView tvDownload, @NonNull TextView tvModify,
            @NonNull TextView tvTitle, @NonNull TextView tvUpdate, @NonNull TextView tvUse) {
        this.rootView = rootView;
        this.rlDetail = rlDetail;
        this.tvCancel = tvCancel;
        this.tvDelete = tvDelete;
        this.tvDownload = tvDownload;
        this.tvModify = tvModify;
        this.tvTitle = tvTitle;
        this.tvUpdate = tvUpdate;
        this.tvUse = tvUse;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogSoundItemDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogSoundItemDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent may be null unless attachToParent is true; attachToRoot is false so that the
        // inflated root, not parent, is passed to bind.
        View root = inflater.inflate(R.layout.dialog_sound_item_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogSoundItemDetailBinding bind(@NonNull View rootView) {
        // Tracks the ID being looked up so a missing view can be reported by name.
        int id;
        missingId: {
            // When several IDs are missing, only the first in this order is reported; for example,
            // if tv_delete and tv_use are both absent, the message names tv_delete.
            id = R.id.rl_detail;
            LinearLayout rlDetail = ViewBindings.findChildViewById(rootView, id);
            if (rlDetail == null) {
                break missingId;
            }

            id = R.id.tv_cancel;
            TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tv_delete;
            TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
            if (tvDelete == null) {
                break missingId;
            }

            id = R.id.tv_download;
            TextView tvDownload = ViewBindings.findChildViewById(rootView, id);
            if (tvDownload == null) {
                break missingId;
            }

            id = R.id.tv_modify;
            TextView tvModify = ViewBindings.findChildViewById(rootView, id);
            if (tvModify == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tv_update;
            TextView tvUpdate = ViewBindings.findChildViewById(rootView, id);
            if (tvUpdate == null) {
                break missingId;
            }

            id = R.id.tv_use;
            TextView tvUse = ViewBindings.findChildViewById(rootView, id);
            if (tvUse == null) {
                break missingId;
            }

            // The cast expects a RelativeLayout root, which matches getRoot's return type.
            return new DialogSoundItemDetailBinding((RelativeLayout) rootView, rlDetail, tvCancel,
                    tvDelete, tvDownload, tvModify, tvTitle, tvUpdate, tvUse);
        }
        // id holds the last ID set before the break, and getResourceName gives its full resource
        // name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
