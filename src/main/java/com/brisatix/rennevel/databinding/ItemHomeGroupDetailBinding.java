/*
 * Gives typed access to the item_home_group_detail layout: a FrameLayout root, a ConstraintLayout
 * container and five text views. Callers inflate the layout through inflate or pass an existing
 * root to bind, and both paths end in bind. bind looks up the six children in declaration order
 * and stops at the first absent one, reporting it by resource name. The root cast happens only
 * after every lookup has succeeded.
 */
package com.brisatix.rennevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisatix.rennevel.R;

public final class ItemHomeGroupDetailBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Found by id below the root, unlike some other bindings where the container field is the root
     * itself.
     */
    @NonNull
    public final ConstraintLayout tradeInfoContainer;

    @NonNull
    public final TextView tvAmount;

    @NonNull
    public final TextView tvAmountLabel;

    @NonNull
    public final TextView tvMerchantName;

    @NonNull
    public final TextView tvNum;

    @NonNull
    public final TextView tvNumLabel;

    private ItemHomeGroupDetailBinding(@NonNull FrameLayout rootView,
            @NonNull ConstraintLayout tradeInfoContainer, @NonNull TextView tvAmount,
            @NonNull TextView tvAmountLabel, @NonNull TextView tvMerchantName,
            @NonNull TextView tvNum, @NonNull TextView tvNumLabel) {
        this.rootView = rootView;
        this.tradeInfoContainer = tradeInfoContainer;
        this.tvAmount = tvAmount;
        this.tvAmountLabel = tvAmountLabel;
        this.tvMerchantName = tvMerchantName;
        this.tvNum = tvNum;
        this.tvNumLabel = tvNumLabel;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemHomeGroupDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemHomeGroupDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attach set to false gives the root the parent's layout params
        // without attaching it; addView below attaches it only on request, and that request needs
        // a non-null parent.
        View root = inflater.inflate(R.layout.item_home_group_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemHomeGroupDetailBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so the first missing one can be reported.
        int id;
        // The order of checks decides which id is reported. If tv_amount and tv_num were both
        // absent, only tv_amount would be named, because the block breaks at the first failure and
        // never looks for tv_num.
        missingId: {
            id = R.id.trade_info_container;
            ConstraintLayout tradeInfoContainer = ViewBindings.findChildViewById(rootView, id);
            if (tradeInfoContainer == null) {
                break missingId;
            }

            id = R.id.tv_amount;
            TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvAmount == null) {
                break missingId;
            }

            id = R.id.tv_amount_label;
            TextView tvAmountLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvAmountLabel == null) {
                break missingId;
            }

            id = R.id.tv_merchant_name;
            TextView tvMerchantName = ViewBindings.findChildViewById(rootView, id);
            if (tvMerchantName == null) {
                break missingId;
            }

            id = R.id.tv_num;
            TextView tvNum = ViewBindings.findChildViewById(rootView, id);
            if (tvNum == null) {
                break missingId;
            }

            id = R.id.tv_num_label;
            TextView tvNumLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvNumLabel == null) {
                break missingId;
            }

            // The FrameLayout cast comes last, so a root of another type that contains all six
            // children throws ClassCastException here instead of the missing-view exception.
            return new ItemHomeGroupDetailBinding((FrameLayout) rootView, tradeInfoContainer,
                    tvAmount, tvAmountLabel, tvMerchantName, tvNum, tvNumLabel);
        }
        // id still holds the failed lookup's id, and it is turned into a name such as
        // package:id/tv_amount for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
