/*
 * Connects the fragment's annotated view fields to views in its inflated layout and clears them
 * again. The constructor assigns each field from the source view by id and checks its type. unbind
 * nulls the same fields once the view is gone.
 */
package com.brisatix.rennevel.ui.bankcardtrade.accountbook;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.weltanix.ui.widget.SUIButton;
import com.brisatix.rennevel.R;
import com.brisatix.rennevel.ui.pull.swipe.WRefreshLayout;
import com.brisatix.rennevel.widget.marquee.MarqueeView;
import com.brisatix.ui.qmui.widget.pullRefreshLayout.QMUIPullRefreshLayout;
import com.brisatix.ui.qmui.widget.section.QMUIStickySectionLayout;

import ui.common.ViewFinder;

public class BankCardTradeAccountBookFragment_ViewBinding implements Unbinder {

    /**
     * Set by the constructor and nulled by unbind; a null value marks the bindings as already
     * cleared.
     */
    public BankCardTradeAccountBookFragment target;

    @UiThread
    public BankCardTradeAccountBookFragment_ViewBinding(
            final BankCardTradeAccountBookFragment target, View source) {
        this.target = target;

        // Each lookup passes the field's name and, where typed, its class, so a missing or
        // mistyped view is reported against that field.
        target.refreshLayout = ViewFinder.findViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", WRefreshLayout.class);
        target.qmuiPullRefreshLayout = ViewFinder.findViewAsType(source, R.id.pull_to_refresh, "field 'qmuiPullRefreshLayout'", QMUIPullRefreshLayout.class);
        target.qmuiStickySectionLayout = ViewFinder.findViewAsType(source, R.id.section_layout, "field 'qmuiStickySectionLayout'", QMUIStickySectionLayout.class);
        target.marqueeView = ViewFinder.findViewAsType(source, R.id.marquee, "field 'marqueeView'", MarqueeView.class);
        // vAccountBookError is used only for visibility, so it is looked up untyped.
        target.vAccountBookError = ViewFinder.findView(source, R.id.account_book_error, "field 'vAccountBookError'");
        target.btnRefresh = ViewFinder.findViewAsType(source, R.id.inc_error_refresh_btn, "field 'btnRefresh'", SUIButton.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        BankCardTradeAccountBookFragment target = this.target;
        // A second unbind throws instead of running silently.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is dropped before its fields are cleared, so a later unbind hits the check
        // above.
        this.target = null;

        target.refreshLayout = null;
        target.qmuiPullRefreshLayout = null;
        target.qmuiStickySectionLayout = null;
        target.marqueeView = null;
        target.vAccountBookError = null;
        target.btnRefresh = null;
    }
}
