/*
 * Holds the views of one R.layout.adapter_linkage_primary item: the root, used as layoutGroup, and
 * two text views found by id. The inflate overloads build the tree and hand its root to bind. bind
 * casts the root first and then looks up select_number and tv_group in that order. It throws a
 * NullPointerException naming the first id it cannot find.
 */
package com.brisatix.smart.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brisatix.smart.order.R;

public final class AdapterLinkagePrimaryBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootView;

    /**
     * The same object as rootView and getRoot(); bind assigns it from the root without a lookup.
     */
    @NonNull
    public final RelativeLayout layoutGroup;

    @NonNull
    public final TextView selectNumber;

    @NonNull
    public final TextView tvGroup;

    private AdapterLinkagePrimaryBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout layoutGroup, @NonNull TextView selectNumber,
            @NonNull TextView tvGroup) {
        this.rootView = rootView;
        this.layoutGroup = layoutGroup;
        this.selectNumber = selectNumber;
        this.tvGroup = tvGroup;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AdapterLinkagePrimaryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdapterLinkagePrimaryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // inflate always gets false, so parent only supplies layout params; attaching is a
        // separate addView, which needs parent to be non-null.
        View root = inflater.inflate(R.layout.adapter_linkage_primary, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdapterLinkagePrimaryBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out with id still set, so the code after the block reports
        // that exact id; success returns from inside.
        missingId: {
            // The cast runs before any lookup, so a root that is not a RelativeLayout throws
            // ClassCastException before any id is checked.
            RelativeLayout layoutGroup = (RelativeLayout) rootView;

            // Checked before tv_group, so when both are absent only select_number is reported.
            id = R.id.select_number;
            TextView selectNumber = rootView.findViewById(id);
            if (selectNumber == null) {
                break missingId;
            }

            id = R.id.tv_group;
            TextView tvGroup = rootView.findViewById(id);
            if (tvGroup == null) {
                break missingId;
            }

            return new AdapterLinkagePrimaryBinding((RelativeLayout) rootView, layoutGroup,
                    selectNumber, tvGroup);
        }
        // Converts the saved id into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
