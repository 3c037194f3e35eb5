/*
 * Weex tab for the order list, using the same setup as the dish-ordering tab. newInstance packs
 * the order-list path, script, store-name title and a route source of "homeTabEnter" into the
 * arguments. Rendering is skipped at creation, and each lazy prepare reloads and logs a view.
 */
package com.brisatix.rennevel.pos.ui.main;

import android.graphics.Color;
import android.os.Bundle;

import com.gyf.immersionbar.ImmersionBar;
import com.brisatix.rennevel.cache.service.PosMMKV;
import com.brisatix.rennevel.widget.weex.WeexRenneVelFragment;

import app.analytics2.PageTracker;

public class WXOrderFragment extends WeexRenneVelFragment {

    public static WXOrderFragment newInstance() {
        WXOrderFragment fragment = new WXOrderFragment();
        Bundle bundle = new Bundle();
        bundle.putString("weex_path", "/wsm/cash/order-list");
        bundle.putString("weex_url", "wsm/cash/order-list.js");
        // The title is fixed at creation from the stored store name.
        bundle.putString("title", PosMMKV.getStoreName());
        bundle.putString("routeSource", "homeTabEnter");
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public boolean shouldRenderOnCreate() {
        // Returning false defers the first render to onLazyPrepared's reload.
        return false;
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .transparentStatusBar()
                .init();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getToolbar().hide();
        // Colors are set first, then applied, then the bar is shown.
        StatusBarHelper.getInstance().setBackgroundColor(Color.parseColor("#ffffff"));
        StatusBarHelper.getInstance().setTextColor(Color.parseColor("#000000"));
        StatusBarHelper.getInstance().applyColors();
        StatusBarHelper.getInstance().show();
    }

    @Override
    public void onLazyPrepared(boolean isFirstLoad) {
        super.onLazyPrepared(isFirstLoad);
        // Reloads on every prepare, not only the first, so the list is refreshed each time the tab
        // is shown.
        reload();
        PageTracker.getInstance().onPageShow("订单", getClass().getName());
    }
}
