/*
 * Gives typed access to the item_merchant_info layout: a RelativeLayout root holding a
 * selection-status image, a store container and two text views. Callers inflate it through inflate
 * or pass an existing root to bind, and both paths end in bind. bind fetches the four children in
 * order and throws with the resource name of the first absent one. The result keeps references to
 * all four children plus the root.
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

public final class ItemMerchantInfoBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivSelectStatus;

    @NonNull
    public final LinearLayout llStore;

    @NonNull
    public final TextView tvMerchantName;

    @NonNull
    public final TextView tvSelectStore;

    private ItemMerchantInfoBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView ivSelectStatus, @NonNull LinearLayout llStore,
            @NonNull TextView tvMerchantName, @NonNull TextView tvSelectStore) {
        this.rootView = rootView;
        this.ivSelectStatus = ivSelectStatus;
        this.llStore = llStore;
        this.tvMerchantName = tvMerchantName;
        this.tvSelectStore = tvSelectStore;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMerchantInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMerchantInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is not forwarded to the inflater. The parent only supplies layout params,
        // and addView does the attaching, so a true flag requires a non-null parent.
        View root = inflater.inflate(R.layout.item_merchant_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMerchantInfoBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so the first missing one can be reported.
        int id;
        // Each null result breaks out with id set to the view just searched. For example, a layout
        // without ll_store passes the iv_select_status check, breaks at ll_store, and never
        // searches for tv_merchant_name or tv_select_store.
        missingId: {
            id = R.id.iv_select_status;
            ImageView ivSelectStatus = ViewBindings.findChildViewById(rootView, id);
            if (ivSelectStatus == null) {
                break missingId;
            }

            id = R.id.ll_store;
            LinearLayout llStore = ViewBindings.findChildViewById(rootView, id);
            if (llStore == null) {
                break missingId;
            }

            id = R.id.tv_merchant_name;
            TextView tvMerchantName = ViewBindings.findChildViewById(rootView, id);
            if (tvMerchantName == null) {
                break missingId;
            }

            id = R.id.tv_select_store;
            TextView tvSelectStore = ViewBindings.findChildViewById(rootView, id);
            if (tvSelectStore == null) {
                break missingId;
            }

            // The root is cast to RelativeLayout only here, after all four lookups, so a wrong
            // root type shows up as ClassCastException rather than as a missing view.
            return new ItemMerchantInfoBinding((RelativeLayout) rootView, ivSelectStatus, llStore,
                    tvMerchantName, tvSelectStore);
        }
        // Reached only through a break, so id is always the id of the view that was not found.
        // getResourceName turns it into a name of the form package:id/ll_store for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
