/*
 * Home-tab version of the account book screen, built on AccountBookNewFragment but inflating its
 * own layout with a navbar titled by store name and a help link. onCreateView creates binding
 * before onActivityCreated uses it, so the navbar setup depends on that order. The summary is
 * refreshed on every lazy prepare and from three bus subscriptions: order status change, daily
 * push and order error. The daily push also highlights its order. On the first lazy prepare, and
 * only if showOrder is set, an AccountBookOrderFragment is placed into fl_accountbook_order.
 */
package com.brisatix.rennevel.pos.ui.main;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.gyf.immersionbar.ImmersionBar;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.brisatix.rennevel.R;
import com.brisatix.rennevel.cache.service.PosMMKV;
import com.brisatix.rennevel.constant.H5URL;
import com.brisatix.rennevel.databinding.FragHomeAccountBookBinding;
import com.brisatix.rennevel.events.EventOrderStatusChange;
import com.brisatix.rennevel.ui.accountbook.newaccount.AccountBookNewFragment;
import com.brisatix.rennevel.ui.accountbook.order.AccountBookOrderFragment;
import com.brisatix.service.push.model.PushEvent;

import router.Router;

import app.analytics2.PageTracker;

public class HomeAccountBookFragment extends AccountBookNewFragment {

    /**
     * Set in onCreateView; it is null before that call, so navbar calls must come later.
     */
    public FragHomeAccountBookBinding binding;

    public static HomeAccountBookFragment newInstance() {
        return new HomeAccountBookFragment();
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // The status bar is styled only when lazy loading is enabled for this fragment.
        if (isLazyEnabled()) {
            ImmersionBar.with(this)
                    .statusBarDarkFont(true, 0.2f)
                    .transparentStatusBar()
                    .init();
        }
    }

    @Override
    public void onLazyPrepared(boolean isFirstLoad) {
        super.onLazyPrepared(isFirstLoad);

        PageTracker.getInstance().onPageShow("账本", getClass().getName());
        // Refreshes on every prepare, so the totals are current each time the tab is shown.
        refreshSummary();
        // the order view of the home tab holds the order-list tabs
        if (isFirstLoad && showOrder) {
            // Only on the first load, so returning to the tab keeps the existing child instead of
            // replacing it. commit schedules the transaction rather than running it at once.
            getChildFragmentManager().beginTransaction().replace(R.id.fl_accountbook_order, new AccountBookOrderFragment()).commit();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        binding.suiNavbar.setTitleBackground(R.color.cff);
        binding.suiNavbar.setTitleTextColor(R.color.c00);
        binding.suiNavbar.setNavigationIconColorRes(R.color.sui_color_b);

        binding.suiNavbar.hideNavigation();
        binding.suiNavbar.showRightText();
        final String storeName = PosMMKV.getStoreName();
        // TextUtils.isEmpty covers both null and "", so either falls back to the fixed title.
        binding.suiNavbar.setTitle(TextUtils.isEmpty(storeName) ? "账本" : storeName);

        binding.suiNavbar.setRightTextRes(R.string.help).setRightTextClickListener(this::openHelpPage);
    }

    @Override
    @Subscribe
    public void onOrderStatusChange(EventOrderStatusChange event) {
        // 首页账本需要在监听中刷新数据
        refreshSummary();
    }

    @Override
    @Subscribe
    public void onAudioEventDaily(PushEvent.Daily event) {
        // 首页账本需要在监听中刷新数据
        refreshSummary();
        // Uses the order sn carried by the push to mark that order after the refresh.
        highlightOrder(event.getOrderSn());
    }

    /**
     * 订单支付异常
     */
    @Override
    @Subscribe
    public void onAudioEventOrderError(PushEvent.OrderError event) {
        //首页账本需要在监听中刷新数据
        refreshSummary();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragHomeAccountBookBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    private void openHelpPage(View view) {
        Router.getInstance().build(H5URL.helpCenterUrlThree).open(getActivityCompact());
    }
}
