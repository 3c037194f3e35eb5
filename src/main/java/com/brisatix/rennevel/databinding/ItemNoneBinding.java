/*
 * Wraps the item_none layout, which has only a FrameLayout root and no child views to look up.
 * Callers inflate it or bind an existing root, and either way the binding just holds that root.
 */
package com.brisatix.rennevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brisatix.rennevel.R;

public final class ItemNoneBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    private ItemNoneBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemNoneBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, with no parent to supply layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemNoneBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_none, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemNoneBinding bind(@NonNull View rootView) {
        // With no child lookups to fail, this explicit check is the only missing-view error, and
        // it names the parameter rather than a resource.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a FrameLayout throws ClassCastException here.
        return new ItemNoneBinding((FrameLayout) rootView);
    }
}
