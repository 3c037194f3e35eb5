/*
 * Binds the account_book_filter_fragment layout, whose LinearLayout root holds two SUIButton views
 * and a RecyclerView that are found by id. inflate creates the view tree and delegates to bind,
 * the only caller of the private constructor, so a returned binding has all three views. A missing
 * one makes bind throw a NullPointerException naming its id.
 */
package com.brisatix.rennevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltanix.ui.widget.SUIButton;
import com.brisatix.rennevel.R;

public final class AccountBookFilterFragmentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final SUIButton accountBookFilterConfirm;

    @NonNull
    public final SUIButton accountBookFilterReset;

    @NonNull
    public final RecyclerView accountBookFilterTpyes;

    private AccountBookFilterFragmentBinding(@NonNull LinearLayout rootView,
            @NonNull SUIButton accountBookFilterConfirm, @NonNull SUIButton accountBookFilterReset,
            @NonNull RecyclerView accountBookFilterTpyes) {
        this.rootView = rootView;
        this.accountBookFilterConfirm = accountBookFilterConfirm;
        this.accountBookFilterReset = accountBookFilterReset;
        this.accountBookFilterTpyes = accountBookFilterTpyes;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AccountBookFilterFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the result is detached and has no parent layout params; placing it in a
        // container is left to the caller.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AccountBookFilterFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attach is false so inflate returns the layout root that bind needs; attaching happens
        // separately below and requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.account_book_filter_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AccountBookFilterFragmentBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id left in "id" for the error message.
        int id;
        // The confirm, reset and list lookups run in that order, so when several are absent only
        // the first is reported, e.g. a missing confirm button is named even if the list is also
        // missing.
        missingId: {
            id = R.id.account_book_filter_confirm;
            SUIButton accountBookFilterConfirm = ViewBindings.findChildViewById(rootView, id);
            if (accountBookFilterConfirm == null) {
                break missingId;
            }

            id = R.id.account_book_filter_reset;
            SUIButton accountBookFilterReset = ViewBindings.findChildViewById(rootView, id);
            if (accountBookFilterReset == null) {
                break missingId;
            }

            id = R.id.account_book_filter_tpyes;
            RecyclerView accountBookFilterTpyes = ViewBindings.findChildViewById(rootView, id);
            if (accountBookFilterTpyes == null) {
                break missingId;
            }

            // The root is cast to LinearLayout without a check; a root of another type throws
            // ClassCastException here.
            return new AccountBookFilterFragmentBinding((LinearLayout) rootView,
                    accountBookFilterConfirm, accountBookFilterReset, accountBookFilterTpyes);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
