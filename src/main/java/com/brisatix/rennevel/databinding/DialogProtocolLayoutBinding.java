/*
 * Holds typed references to the root LinearLayout and the three TextViews of the
 * dialog_protocol_layout layout. The inflate overloads build the view tree and hand it to bind,
 * and bind can also wrap a tree inflated elsewhere. bind resolves every view once and throws a
 * NullPointerException naming the first missing ID, so no field is null afterwards.
 */
package com.brisatix.rennevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisatix.rennevel.R;

public final class DialogProtocolLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvPrivacyProtocol;

    @NonNull
    public final TextView tvScanPayProtocol;

    @NonNull
    public final TextView tvUserProtocol;

    private DialogProtocolLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull TextView tvPrivacyProtocol, @NonNull TextView tvScanPayProtocol,
            @NonNull TextView tvUserProtocol) {
        this.rootView = rootView;
        this.tvPrivacyProtocol = tvPrivacyProtocol;
        this.tvScanPayProtocol = tvScanPayProtocol;
        this.tvUserProtocol = tvUserProtocol;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogProtocolLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogProtocolLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the inflater returns the new root rather than the parent. Here
        // parent only supplies layout params, and attaching is done by addView, which needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_protocol_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogProtocolLayoutBinding bind(@NonNull View rootView) {
        // Tracks the ID being looked up so a missing view can be reported by name.
        int id;
        missingId: {
            // Each id assignment comes before its lookup, so after a break id names exactly the
            // view that was not found.
            id = R.id.tv_privacy_protocol;
            TextView tvPrivacyProtocol = ViewBindings.findChildViewById(rootView, id);
            if (tvPrivacyProtocol == null) {
                break missingId;
            }

            id = R.id.tv_scan_pay_protocol;
            TextView tvScanPayProtocol = ViewBindings.findChildViewById(rootView, id);
            if (tvScanPayProtocol == null) {
                break missingId;
            }

            id = R.id.tv_user_protocol;
            TextView tvUserProtocol = ViewBindings.findChildViewById(rootView, id);
            if (tvUserProtocol == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a LinearLayout.
            return new DialogProtocolLayoutBinding((LinearLayout) rootView, tvPrivacyProtocol,
                    tvScanPayProtocol, tvUserProtocol);
        }
        // Only reached by a break; getResourceName turns the int ID into its package:type/entry
        // name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
