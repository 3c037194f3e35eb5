/*
 * Holds typed references to the refresh button, empty image and empty text of the
 * layout_list_empty_and_error layout, built through inflate and bind so that a missing view fails
 * at bind time.
 */
package com.brisatix.rennevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisatix.rennevel.R;

public final class LayoutListEmptyAndErrorBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button btnRefreshLoad;

    @NonNull
    public final ImageView ivEmpty;

    @NonNull
    public final TextView tvEmpty;

    /**
     * Private so that instances come only from bind, after all three lookups succeed.
     */
    private LayoutListEmptyAndErrorBinding(@NonNull RelativeLayout rootView,
            @NonNull Button btnRefreshLoad, @NonNull ImageView ivEmpty, @NonNull TextView tvEmpty) {
        this.rootView = rootView;
        this.btnRefreshLoad = btnRefreshLoad;
        this.ivEmpty = ivEmpty;
        this.tvEmpty = tvEmpty;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutListEmptyAndErrorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With attachToParent true, parent must be non-null, because addView is called on it directly.
     */
    @NonNull
    public static LayoutListEmptyAndErrorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used for layout params only; false defers any attachment to the check
        // below.
        View root = inflater.inflate(R.layout.layout_list_empty_and_error, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Requires a RelativeLayout root, since the final step casts rootView to that type.
     */
    @NonNull
    public static LayoutListEmptyAndErrorBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // Any missing view breaks out of this block, leaving id set to that view's id for the
        // error message.
        missingId: {
            id = R.id.btn_refresh_load;
            Button btnRefreshLoad = ViewBindings.findChildViewById(rootView, id);
            if (btnRefreshLoad == null) {
                break missingId;
            }

            id = R.id.iv_empty;
            ImageView ivEmpty = ViewBindings.findChildViewById(rootView, id);
            if (ivEmpty == null) {
                break missingId;
            }

            id = R.id.tv_empty;
            TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
            if (tvEmpty == null) {
                break missingId;
            }

            return new LayoutListEmptyAndErrorBinding((RelativeLayout) rootView, btnRefreshLoad,
                    ivEmpty, tvEmpty);
        }
        // If btn_refresh_load is found but iv_empty is not, id is R.id.iv_empty, and that resource
        // name is the one reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
