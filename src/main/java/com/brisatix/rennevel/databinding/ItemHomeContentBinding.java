/*
 * Gives typed access to the views of the item_home_content layout, so callers can reach them
 * without repeated lookups. Both inflate methods end in bind, and bind can also be handed a root
 * that was inflated elsewhere. bind looks up seven child views in a fixed order and stops at the
 * first one that is absent, throwing an exception that names it. When all seven are found, it
 * builds a binding whose fields never change afterwards. The root must be a LinearLayout, and it
 * also fills the rlGroup field.
 */
package com.brisatix.rennevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisatix.rennevel.R;

public final class ItemHomeContentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivArrowRight;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final RelativeLayout rlBgIcon;

    /**
     * rlGroup is the same object as the root, because bind assigns it from the cast root rather
     * than from a child lookup.
     */
    @NonNull
    public final LinearLayout rlGroup;

    @NonNull
    public final TextView tvDescription;

    @NonNull
    public final TextView tvSubTitle;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvUnit;

    private ItemHomeContentBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivArrowRight,
            @NonNull ImageView ivIcon, @NonNull RelativeLayout rlBgIcon,
            @NonNull LinearLayout rlGroup, @NonNull TextView tvDescription,
            @NonNull TextView tvSubTitle, @NonNull TextView tvTitle, @NonNull TextView tvUnit) {
        this.rootView = rootView;
        this.ivArrowRight = ivArrowRight;
        this.ivIcon = ivIcon;
        this.rlBgIcon = rlBgIcon;
        this.rlGroup = rlGroup;
        this.tvDescription = tvDescription;
        this.tvSubTitle = tvSubTitle;
        this.tvTitle = tvTitle;
        this.tvUnit = tvUnit;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemHomeContentBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemHomeContentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The attach flag is never passed to the inflater: the parent is passed only so the root
        // gets matching layout params, and attaching happens through addView below. A true flag
        // therefore requires a non-null parent.
        View root = inflater.inflate(R.layout.item_home_content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemHomeContentBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so the first missing one can be reported.
        int id;
        // A null lookup breaks out of this labeled block with id holding that view's id, and the
        // return inside the block runs only when every lookup succeeds. For example, if
        // iv_arrow_right and iv_icon are found but rl_bg_icon is not, control leaves with id equal
        // to R.id.rl_bg_icon, and the four views after it are never searched.
        missingId: {
            id = R.id.iv_arrow_right;
            ImageView ivArrowRight = ViewBindings.findChildViewById(rootView, id);
            if (ivArrowRight == null) {
                break missingId;
            }

            id = R.id.iv_icon;
            ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.rl_bg_icon;
            RelativeLayout rlBgIcon = ViewBindings.findChildViewById(rootView, id);
            if (rlBgIcon == null) {
                break missingId;
            }

            // The root is cast rather than searched for. A root of any other type throws
            // ClassCastException here, before the remaining lookups run.
            LinearLayout rlGroup = (LinearLayout) rootView;

            id = R.id.tv_description;
            TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvDescription == null) {
                break missingId;
            }

            id = R.id.tv_sub_title;
            TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSubTitle == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tv_unit;
            TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
            if (tvUnit == null) {
                break missingId;
            }

            return new ItemHomeContentBinding((LinearLayout) rootView, ivArrowRight, ivIcon,
                    rlBgIcon, rlGroup, tvDescription, tvSubTitle, tvTitle, tvUnit);
        }
        // getResourceName turns the numeric id into a readable name of the form package:id/entry,
        // such as one ending in id/rl_bg_icon in the case above, and that name goes into the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
