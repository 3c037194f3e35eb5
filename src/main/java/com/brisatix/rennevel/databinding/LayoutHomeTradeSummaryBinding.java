/*
 * Holds typed references to the views of the layout_home_trade_summary layout, a
 * ConstraintLayout-rooted block of count, turnover, recency and period texts plus eye and lock
 * icons. inflate builds the tree from the layout, optionally attaches it to a parent, and hands
 * the root to bind. bind finds all fifteen children by id in a fixed order and passes them to the
 * private constructor. It throws as soon as one is missing, reporting that id by name. The
 * references are final and set once.
 */
package com.brisatix.rennevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltanix.ui.widget.SUIIcon;
import com.brisatix.rennevel.R;

/**
 * Several text fields are typed AppCompatTextView rather than TextView; the declared type of each
 * field must match the view class in the layout, or the assignment in bind fails with
 * ClassCastException.
 */
public final class LayoutHomeTradeSummaryBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final SUIIcon eye;

    /**
     * Kept as a plain View because only its view-level behaviour is exposed, not any subclass API.
     */
    @NonNull
    public final View eyeArea;

    /**
     * A ConstraintLayout child of the root, found by id like the other views, not a nested
     * binding.
     */
    @NonNull
    public final ConstraintLayout homeHomeTradeSummaryLock;

    @NonNull
    public final SUIIcon icLock;

    @NonNull
    public final AppCompatTextView tvCustomerCount;

    @NonNull
    public final TextView tvCustomerCountTip;

    @NonNull
    public final AppCompatTextView tvHomePermissionLockTip;

    @NonNull
    public final TextView tvLockLeftTitle;

    @NonNull
    public final AppCompatTextView tvOrderCount;

    @NonNull
    public final TextView tvOrderCountTip;

    @NonNull
    public final TextView tvPeriod;

    @NonNull
    public final AppCompatTextView tvRecency;

    @NonNull
    public final TextView tvRecencyTip;

    @NonNull
    public final TextView tvTurnover;

    @NonNull
    public final TextView tvTurnoverTip;

    /**
     * Private so that every instance comes from bind, where each argument has already been checked
     * as non-null.
     */
    private LayoutHomeTradeSummaryBinding(@NonNull ConstraintLayout rootView, @NonNull SUIIcon eye,
            @NonNull View eyeArea, @NonNull ConstraintLayout homeHomeTradeSummaryLock,
            @NonNull SUIIcon icLock, @NonNull AppCompatTextView tvCustomerCount,
            @NonNull TextView tvCustomerCountTip,
            @NonNull AppCompatTextView tvHomePermissionLockTip, @NonNull TextView tvLockLeftTitle,
            @NonNull AppCompatTextView tvOrderCount, @NonNull TextView tvOrderCountTip,
            @NonNull TextView tvPeriod, @NonNull AppCompatTextView tvRecency,
            @NonNull TextView tvRecencyTip, @NonNull TextView tvTurnover,
            @NonNull TextView tvTurnoverTip) {
        this.rootView = rootView;
        this.eye = eye;
        this.eyeArea = eyeArea;
        this.homeHomeTradeSummaryLock = homeHomeTradeSummaryLock;
        this.icLock = icLock;
        this.tvCustomerCount = tvCustomerCount;
        this.tvCustomerCountTip = tvCustomerCountTip;
        this.tvHomePermissionLockTip = tvHomePermissionLockTip;
        this.tvLockLeftTitle = tvLockLeftTitle;
        this.tvOrderCount = tvOrderCount;
        this.tvOrderCountTip = tvOrderCountTip;
        this.tvPeriod = tvPeriod;
        this.tvRecency = tvRecency;
        this.tvRecencyTip = tvRecencyTip;
        this.tvTurnover = tvTurnover;
        this.tvTurnoverTip = tvTurnoverTip;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Uses no parent, so the root gets no layout params from a container and is not attached
     * anywhere.
     */
    @NonNull
    public static LayoutHomeTradeSummaryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false; with true, addView is called on it and
     * a null parent throws NullPointerException.
     */
    @NonNull
    public static LayoutHomeTradeSummaryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is supplied for layout-param resolution only; attachment, if requested,
        // happens on the next lines.
        View root = inflater.inflate(R.layout.layout_home_trade_summary, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Requires rootView to be the ConstraintLayout root of this layout, or the final cast throws
     * ClassCastException.
     */
    @NonNull
    public static LayoutHomeTradeSummaryBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // A break from any check below jumps past the return to the error path, leaving id set to
        // the lookup that failed.
        missingId: {
            id = R.id.eye;
            SUIIcon eye = ViewBindings.findChildViewById(rootView, id);
            if (eye == null) {
                break missingId;
            }

            id = R.id.eye_area;
            // Looked up as a plain View, so no subclass cast can fail for this id.
            View eyeArea = ViewBindings.findChildViewById(rootView, id);
            if (eyeArea == null) {
                break missingId;
            }

            id = R.id.home_home_trade_summary_lock;
            // Must exist as a child of rootView for the lookup to succeed.
            ConstraintLayout homeHomeTradeSummaryLock = ViewBindings.findChildViewById(rootView, id);
            if (homeHomeTradeSummaryLock == null) {
                break missingId;
            }

            id = R.id.ic_lock;
            SUIIcon icLock = ViewBindings.findChildViewById(rootView, id);
            if (icLock == null) {
                break missingId;
            }

            id = R.id.tv_customer_count;
            AppCompatTextView tvCustomerCount = ViewBindings.findChildViewById(rootView, id);
            if (tvCustomerCount == null) {
                break missingId;
            }

            id = R.id.tv_customer_count_tip;
            TextView tvCustomerCountTip = ViewBindings.findChildViewById(rootView, id);
            if (tvCustomerCountTip == null) {
                break missingId;
            }

            id = R.id.tv_home_permission_lock_tip;
            AppCompatTextView tvHomePermissionLockTip = ViewBindings.findChildViewById(rootView, id);
            if (tvHomePermissionLockTip == null) {
                break missingId;
            }

            id = R.id.tv_lock_left_title;
            TextView tvLockLeftTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvLockLeftTitle == null) {
                break missingId;
            }

            id = R.id.tv_order_count;
            AppCompatTextView tvOrderCount = ViewBindings.findChildViewById(rootView, id);
            if (tvOrderCount == null) {
                break missingId;
            }

            id = R.id.tv_order_count_tip;
            TextView tvOrderCountTip = ViewBindings.findChildViewById(rootView, id);
            if (tvOrderCountTip == null) {
                break missingId;
            }

            id = R.id.tv_period;
            TextView tvPeriod = ViewBindings.findChildViewById(rootView, id);
            if (tvPeriod == null) {
                break missingId;
            }

            id = R.id.tv_recency;
            AppCompatTextView tvRecency = ViewBindings.findChildViewById(rootView, id);
            if (tvRecency == null) {
                break missingId;
            }

            id = R.id.tv_recency_tip;
            TextView tvRecencyTip = ViewBindings.findChildViewById(rootView, id);
            if (tvRecencyTip == null) {
                break missingId;
            }

            id = R.id.tv_turnover;
            TextView tvTurnover = ViewBindings.findChildViewById(rootView, id);
            if (tvTurnover == null) {
                break missingId;
            }

            id = R.id.tv_turnover_tip;
            TextView tvTurnoverTip = ViewBindings.findChildViewById(rootView, id);
            if (tvTurnoverTip == null) {
                break missingId;
            }

            // The cast narrows rootView to ConstraintLayout to match the type getRoot returns.
            return new LayoutHomeTradeSummaryBinding((ConstraintLayout) rootView, eye, eyeArea,
                    homeHomeTradeSummaryLock, icLock, tvCustomerCount, tvCustomerCountTip,
                    tvHomePermissionLockTip, tvLockLeftTitle, tvOrderCount, tvOrderCountTip, tvPeriod,
                    tvRecency, tvRecencyTip, tvTurnover, tvTurnoverTip);
        }
        // The lookup order decides what is reported: if eye is found but eye_area is absent, id is
        // R.id.eye_area and its resource name goes into the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
