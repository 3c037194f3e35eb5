/*
 * Holds typed references to the views of the layout_home_trade_real_time_info layout so callers
 * reach each child without repeated lookups. The two inflate overloads build the view tree from
 * that layout, optionally add it to a parent, and pass the root to bind. bind finds each required
 * child by id in a fixed order and wraps the two lock sections in LayoutHomePermissionLockBinding.
 * If every lookup succeeds, bind passes the results to the private constructor; otherwise it
 * throws, naming the first id not found. All references are final and set once, so a binding
 * always reflects the tree it was bound to.
 */
package com.brisatix.rennevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.weltanix.ui.widget.SUIIcon;
import com.brisatix.rennevel.R;
import com.brisatix.rennevel.widget.WRecyclerView;
import com.brisatix.chart.charts.WBarChart;

public final class LayoutHomeTradeRealTimeInfoBinding implements ViewBinding {
    /**
     * The top-level LinearLayout of the inflated layout, exposed only through getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LottieAnimationView bookRemind;

    @NonNull
    public final SUIIcon businessRightArrow;

    @NonNull
    public final ConstraintLayout groupBook;

    @NonNull
    public final ConstraintLayout groupBusiness;

    @NonNull
    public final TextView homeNoTradeData;

    @NonNull
    public final WBarChart homeTradeChart;

    /**
     * A nested binding, not a raw view, so the lock section's own children are reachable through
     * it.
     */
    @NonNull
    public final LayoutHomePermissionLockBinding homeTradeChartLock;

    @NonNull
    public final WRecyclerView homeTradeRealTimeContainer;

    /**
     * A second, separate lock binding over a different subtree, built from the same binding class
     * as the chart lock.
     */
    @NonNull
    public final LayoutHomePermissionLockBinding homeTradeRealTimeLock;

    @NonNull
    public final TextView homeTradeRealTimeNoData;

    @NonNull
    public final TextView tvBookRemindTip;

    @NonNull
    public final TextView tvTradeRealTimeBusinessTip;

    /**
     * Private so that instances come only from bind, which guarantees every argument was found and
     * is non-null.
     */
    private LayoutHomeTradeRealTimeInfoBinding(@NonNull LinearLayout rootView,
            @NonNull LottieAnimationView bookRemind, @NonNull SUIIcon businessRightArrow,
            @NonNull ConstraintLayout groupBook, @NonNull ConstraintLayout groupBusiness,
            @NonNull TextView homeNoTradeData, @NonNull WBarChart homeTradeChart,
            @NonNull LayoutHomePermissionLockBinding homeTradeChartLock,
            @NonNull WRecyclerView homeTradeRealTimeContainer,
            @NonNull LayoutHomePermissionLockBinding homeTradeRealTimeLock,
            @NonNull TextView homeTradeRealTimeNoData, @NonNull TextView tvBookRemindTip,
            @NonNull TextView tvTradeRealTimeBusinessTip) {
        this.rootView = rootView;
        this.bookRemind = bookRemind;
        this.businessRightArrow = businessRightArrow;
        this.groupBook = groupBook;
        this.groupBusiness = groupBusiness;
        this.homeNoTradeData = homeNoTradeData;
        this.homeTradeChart = homeTradeChart;
        this.homeTradeChartLock = homeTradeChartLock;
        this.homeTradeRealTimeContainer = homeTradeRealTimeContainer;
        this.homeTradeRealTimeLock = homeTradeRealTimeLock;
        this.homeTradeRealTimeNoData = homeTradeRealTimeNoData;
        this.tvBookRemindTip = tvBookRemindTip;
        this.tvTradeRealTimeBusinessTip = tvTradeRealTimeBusinessTip;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutHomeTradeRealTimeInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because addView is called on it
     * directly and a null parent throws NullPointerException.
     */
    @NonNull
    public static LayoutHomeTradeRealTimeInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent lets the inflater derive the root's layout params from it, while
        // false keeps attachment under this method's control so inflate can return the inflated
        // root rather than the parent.
        View root = inflater.inflate(R.layout.layout_home_trade_real_time_info, parent, false);
        if (attachToParent) {
            // Adding the view here, after inflation, has the same effect as attaching during
            // inflate, but the returned root stays the layout's own view.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException if any listed child is absent under rootView, and
     * ClassCastException if rootView is not a LinearLayout or a child's class does not match its
     * declared type.
     */
    @NonNull
    public static LayoutHomeTradeRealTimeInfoBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // Every failed lookup breaks out of this labeled block, skipping the constructor call,
        // with id still holding the id that was just looked up.
        missingId: {
            id = R.id.book_remind;
            LottieAnimationView bookRemind = ViewBindings.findChildViewById(rootView, id);
            if (bookRemind == null) {
                break missingId;
            }

            id = R.id.business_right_arrow;
            SUIIcon businessRightArrow = ViewBindings.findChildViewById(rootView, id);
            if (businessRightArrow == null) {
                break missingId;
            }

            id = R.id.group_book;
            ConstraintLayout groupBook = ViewBindings.findChildViewById(rootView, id);
            if (groupBook == null) {
                break missingId;
            }

            id = R.id.group_business;
            ConstraintLayout groupBusiness = ViewBindings.findChildViewById(rootView, id);
            if (groupBusiness == null) {
                break missingId;
            }

            id = R.id.home_no_trade_data;
            TextView homeNoTradeData = ViewBindings.findChildViewById(rootView, id);
            if (homeNoTradeData == null) {
                break missingId;
            }

            id = R.id.home_trade_chart;
            WBarChart homeTradeChart = ViewBindings.findChildViewById(rootView, id);
            if (homeTradeChart == null) {
                break missingId;
            }

            id = R.id.home_trade_chart_lock;
            // Looked up as a plain View because it is the root of a nested layout, which is then
            // handed to that layout's own bind.
            View homeTradeChartLock = ViewBindings.findChildViewById(rootView, id);
            if (homeTradeChartLock == null) {
                break missingId;
            }
            // Binding the nested lock right after its root is found means a failure inside it
            // surfaces before the later views are looked up.
            LayoutHomePermissionLockBinding binding_homeTradeChartLock = LayoutHomePermissionLockBinding.bind(homeTradeChartLock);

            id = R.id.home_trade_real_time_container;
            WRecyclerView homeTradeRealTimeContainer = ViewBindings.findChildViewById(rootView, id);
            if (homeTradeRealTimeContainer == null) {
                break missingId;
            }

            id = R.id.home_trade_real_time_lock;
            View homeTradeRealTimeLock = ViewBindings.findChildViewById(rootView, id);
            if (homeTradeRealTimeLock == null) {
                break missingId;
            }
            LayoutHomePermissionLockBinding binding_homeTradeRealTimeLock = LayoutHomePermissionLockBinding.bind(homeTradeRealTimeLock);

            id = R.id.home_trade_real_time_no_data;
            TextView homeTradeRealTimeNoData = ViewBindings.findChildViewById(rootView, id);
            if (homeTradeRealTimeNoData == null) {
                break missingId;
            }

            id = R.id.tv_book_remind_tip;
            TextView tvBookRemindTip = ViewBindings.findChildViewById(rootView, id);
            if (tvBookRemindTip == null) {
                break missingId;
            }

            id = R.id.tv_trade_real_time_business_tip;
            TextView tvTradeRealTimeBusinessTip = ViewBindings.findChildViewById(rootView, id);
            if (tvTradeRealTimeBusinessTip == null) {
                break missingId;
            }

            // The cast assumes the layout's root is a LinearLayout, matching the type getRoot
            // declares.
            return new LayoutHomeTradeRealTimeInfoBinding((LinearLayout) rootView, bookRemind,
                    businessRightArrow, groupBook, groupBusiness, homeNoTradeData, homeTradeChart,
                    binding_homeTradeChartLock, homeTradeRealTimeContainer,
                    binding_homeTradeRealTimeLock, homeTradeRealTimeNoData, tvBookRemindTip,
                    tvTradeRealTimeBusinessTip);
        }
        // Only reached through a break, so id names the first missing view in lookup order; for
        // example, if book_remind and business_right_arrow exist but group_book does not, id is
        // R.id.group_book and getResourceName returns a name such as
        // com.brisatix.rennevel:id/group_book for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
