/*
 * Wraps the R.layout.adapter_linkage_empty_footer view, whose root is the only view the binding
 * exposes. The inflate overloads build it and pass the root to bind. bind checks it for null and
 * casts it to LinearLayout. There are no child ids to look up, so no missing-view error can occur.
 */
package com.brisatix.smart.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brisatix.smart.order.R;

import java.util.Objects;

public final class AdapterLinkageEmptyFooterBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    private AdapterLinkageEmptyFooterBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AdapterLinkageEmptyFooterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdapterLinkageEmptyFooterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.adapter_linkage_empty_footer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdapterLinkageEmptyFooterBinding bind(@NonNull View rootView) {
        // A null root throws NullPointerException with the message "rootView"; this and the cast
        // are the only checks, since there are no children to find.
        Objects.requireNonNull(rootView, "rootView");

        // A root of another type throws ClassCastException here.
        return new AdapterLinkageEmptyFooterBinding((LinearLayout) rootView);
    }
}
