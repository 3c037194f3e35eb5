/*
 * Links ResultFragment's view fields to the inflated layout and releases them again. The
 * constructor looks up each view in source by resource ID, checking the type where the field is
 * typed, and assigns it to the matching public field of target. unbind nulls those same fields and
 * drops target. A binding can be released only once, and a second unbind throws
 * IllegalStateException. The string passed with each lookup names the field for the helper's
 * messages.
 */
package com.brisatix.rennevel.ui.accountbook.filter.result;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.weltanix.ui.widget.SUIIcon;
import com.brisatix.rennevel.R;
import com.brisatix.rennevel.ui.pull.swipe.WRefreshLayout;

import ui.common.ViewFinder;

public class ResultFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; null marks the bindings as cleared.
     */
    public ResultFragment target;

    @UiThread
    public ResultFragment_ViewBinding(ResultFragment target, View source) {
        this.target = target;

        target.refreshLayout = ViewFinder.findViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", WRefreshLayout.class);
        target.rvResult = ViewFinder.findViewAsType(source, R.id.account_book_filter_result, "field 'rvResult'", RecyclerView.class);
        // Looked up without a type check because the field is a plain View.
        target.emptyView = ViewFinder.findView(source, R.id.account_book_filter_empty, "field 'emptyView'");
        target.llSort = ViewFinder.findViewAsType(source, R.id.ll_sort, "field 'llSort'", LinearLayout.class);
        target.llFilter = ViewFinder.findViewAsType(source, R.id.ll_filter, "field 'llFilter'", LinearLayout.class);
        target.ivFilter = ViewFinder.findViewAsType(source, R.id.iv_filter, "field 'ivFilter'", SUIIcon.class);
        target.tvTradeNum = ViewFinder.findViewAsType(source, R.id.tv_trade_num ,"field 'tvTradeNum'", TextView.class);
        target.tvTradeMoney = ViewFinder.findViewAsType(source, R.id.tv_trade_money, "field 'tvTradeMoney'", TextView.class);
        target.rlRecharge = ViewFinder.findViewAsType(source, R.id.rl_recharge_head, "field 'rlRecharge'", RelativeLayout.class);
        target.tvRechargeNum = ViewFinder.findViewAsType(source, R.id.tv_recharge_num, "field 'tvRechargeNum'", TextView.class);
        target.tvRechargeAmount = ViewFinder.findViewAsType(source, R.id.tv_recharge_amount, "field 'tvRechargeAmount'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ResultFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropped before the fields are cleared, so any later unbind fails fast.
        this.target = null;

        // Nulling the fields releases the views once the fragment's view is gone.
        target.refreshLayout = null;
        target.rvResult = null;
        target.emptyView = null;
        target.llSort = null;
        target.llFilter = null;
        target.ivFilter = null;
        target.tvTradeNum = null;
        target.tvTradeMoney = null;
        target.rlRecharge = null;
        target.tvRechargeNum = null;
        target.tvRechargeAmount = null;
    }
}
