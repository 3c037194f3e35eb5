/*
 * Wraps the item_home_footer layout, whose RelativeLayout root holds one required text view,
 * tv_bottom_tips. Inflation and binding follow the same inflate-then-bind path as the other
 * bindings. A missing view is reported by its resource name.
 */
package com.brisatix.rennevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisatix.rennevel.R;

public final class ItemHomeFooterBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView tvBottomTips;

    private ItemHomeFooterBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView tvBottomTips) {
        this.rootView = rootView;
        this.tvBottomTips = tvBottomTips;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemHomeFooterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemHomeFooterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here, and adding the view to it is left to
        // addView when attachToParent is true. In that case the parent must not be null.
        View root = inflater.inflate(R.layout.item_home_footer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemHomeFooterBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be reported.
        int id;
        // There is only one lookup, so the break can only happen with id equal to
        // R.id.tv_bottom_tips.
        missingId: {
            id = R.id.tv_bottom_tips;
            TextView tvBottomTips = ViewBindings.findChildViewById(rootView, id);
            if (tvBottomTips == null) {
                break missingId;
            }

            // The root is cast to RelativeLayout, so a root of another type throws
            // ClassCastException even though the text view was found.
            return new ItemHomeFooterBinding((RelativeLayout) rootView, tvBottomTips);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
