/*
 * Binds the account_book_filter_pay_item layout, whose FrameLayout root is itself one of the
 * exposed views, alongside a tag, an expand icon, a LinearLayout and a TextView found by id.
 * inflate produces the view tree and passes it to bind, and bind is the only route to the private
 * constructor. Unlike the other fields, flAccountFilterAdapterPayItem is not looked up but taken
 * straight from the root, so it and getRoot return the same object. A missing child view makes
 * bind throw a NullPointerException naming the first absent id.
 */
package com.brisatix.rennevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltanix.ui.widget.SUIIcon;
import com.weltanix.ui.widget.SUITag;
import com.brisatix.rennevel.R;

public final class AccountBookFilterPayItemBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Same object as rootView; it has no lookup of its own, so it can never be the view reported
     * as missing.
     */
    @NonNull
    public final FrameLayout flAccountFilterAdapterPayItem;

    @NonNull
    public final SUITag iconAccountFilterAdapterPayItem;

    @NonNull
    public final SUIIcon iconExpandAccountFilterAdapterPayItem;

    @NonNull
    public final LinearLayout llAccountFilterAdapterPayItem;

    @NonNull
    public final TextView tvAccountFilterAdapterPayItem;

    private AccountBookFilterPayItemBinding(@NonNull FrameLayout rootView,
            @NonNull FrameLayout flAccountFilterAdapterPayItem,
            @NonNull SUITag iconAccountFilterAdapterPayItem,
            @NonNull SUIIcon iconExpandAccountFilterAdapterPayItem,
            @NonNull LinearLayout llAccountFilterAdapterPayItem,
            @NonNull TextView tvAccountFilterAdapterPayItem) {
        this.rootView = rootView;
        this.flAccountFilterAdapterPayItem = flAccountFilterAdapterPayItem;
        this.iconAccountFilterAdapterPayItem = iconAccountFilterAdapterPayItem;
        this.iconExpandAccountFilterAdapterPayItem = iconExpandAccountFilterAdapterPayItem;
        this.llAccountFilterAdapterPayItem = llAccountFilterAdapterPayItem;
        this.tvAccountFilterAdapterPayItem = tvAccountFilterAdapterPayItem;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AccountBookFilterPayItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AccountBookFilterPayItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; attaching is done by the addView below.
        View root = inflater.inflate(R.layout.account_book_filter_pay_item, parent, false);
        // parent must be non-null when attachToParent is true, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AccountBookFilterPayItemBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id left in "id" for the error message.
        int id;
        missingId: {
            // findChildViewById only searches below the root, so this view is taken from rootView
            // by a cast instead; a root that is not a FrameLayout throws ClassCastException here,
            // before any lookup runs.
            FrameLayout flAccountFilterAdapterPayItem = (FrameLayout) rootView;

            // Lookups run in the order tag, expand icon, linear layout, text, so with both the
            // icon and the text absent the error names
            // icon_expand_account_filter_adapter_pay_item.
            id = R.id.icon_account_filter_adapter_pay_item;
            SUITag iconAccountFilterAdapterPayItem = ViewBindings.findChildViewById(rootView, id);
            if (iconAccountFilterAdapterPayItem == null) {
                break missingId;
            }

            id = R.id.icon_expand_account_filter_adapter_pay_item;
            SUIIcon iconExpandAccountFilterAdapterPayItem = ViewBindings.findChildViewById(rootView, id);
            if (iconExpandAccountFilterAdapterPayItem == null) {
                break missingId;
            }

            id = R.id.ll_account_filter_adapter_pay_item;
            LinearLayout llAccountFilterAdapterPayItem = ViewBindings.findChildViewById(rootView, id);
            if (llAccountFilterAdapterPayItem == null) {
                break missingId;
            }

            id = R.id.tv_account_filter_adapter_pay_item;
            TextView tvAccountFilterAdapterPayItem = ViewBindings.findChildViewById(rootView, id);
            if (tvAccountFilterAdapterPayItem == null) {
                break missingId;
            }

            // rootView goes in twice, once as the private root and once as
            // flAccountFilterAdapterPayItem.
            return new AccountBookFilterPayItemBinding((FrameLayout) rootView,
                    flAccountFilterAdapterPayItem, iconAccountFilterAdapterPayItem,
                    iconExpandAccountFilterAdapterPayItem, llAccountFilterAdapterPayItem,
                    tvAccountFilterAdapterPayItem);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
