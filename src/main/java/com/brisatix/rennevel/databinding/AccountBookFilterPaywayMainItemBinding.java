/*
 * Binds the account_book_filter_payway_main_item layout, a LinearLayout root with a RecyclerView
 * and a TextView found by id. Both inflate overloads end in bind, which alone calls the private
 * constructor and throws a NullPointerException naming the first missing id instead of returning a
 * partial binding.
 */
package com.brisatix.rennevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisatix.rennevel.R;

public final class AccountBookFilterPaywayMainItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView accountAdapterFilterPaywayItem;

    @NonNull
    public final TextView accountBookFilterPaywayText;

    private AccountBookFilterPaywayMainItemBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView accountAdapterFilterPaywayItem,
            @NonNull TextView accountBookFilterPaywayText) {
        this.rootView = rootView;
        this.accountAdapterFilterPaywayItem = accountAdapterFilterPaywayItem;
        this.accountBookFilterPaywayText = accountBookFilterPaywayText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AccountBookFilterPaywayMainItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root stays detached and gets no parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AccountBookFilterPaywayMainItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; attaching is done by addView below, which
        // needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.account_book_filter_payway_main_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AccountBookFilterPaywayMainItemBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id left in "id" for the error message.
        int id;
        missingId: {
            // The RecyclerView is checked before the TextView, so if both are missing only
            // account_adapter_filter_payway_item appears in the error.
            id = R.id.account_adapter_filter_payway_item;
            RecyclerView accountAdapterFilterPaywayItem = ViewBindings.findChildViewById(rootView, id);
            if (accountAdapterFilterPaywayItem == null) {
                break missingId;
            }

            id = R.id.account_book_filter_payway_text;
            TextView accountBookFilterPaywayText = ViewBindings.findChildViewById(rootView, id);
            if (accountBookFilterPaywayText == null) {
                break missingId;
            }

            // The cast assumes a LinearLayout root; another root type throws ClassCastException.
            return new AccountBookFilterPaywayMainItemBinding((LinearLayout) rootView,
                    accountAdapterFilterPaywayItem, accountBookFilterPaywayText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
