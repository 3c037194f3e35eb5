/*
 * Web-view tab that shows the order list page, whose address carries the session token and current
 * store id as query parameters. The address is built once in newInstance and passed through the
 * arguments bundle. Loading is held back at creation and happens on the first lazy prepare
 * instead.
 */
package com.brisatix.rennevel.pos.ui.main;

import android.os.Bundle;

import com.gyf.immersionbar.ImmersionBar;
import com.brisatix.rennevel.R;
import com.brisatix.rennevel.cache.UserSessionCache;
import com.brisatix.rennevel.cache.service.PosMMKV;
import com.brisatix.rennevel.constant.H5URL;
import com.brisatix.rennevel.widget.x5.X5RenneVelFragment;
import com.brisatix.util.http.UrlUtil;
import com.brisatix.weex.WeexManager;

public class H5OrderFragment extends X5RenneVelFragment {

    public static H5OrderFragment newInstance() {
        H5OrderFragment fragment = new H5OrderFragment();
        Bundle bundle = new Bundle();

        // Token and store id are read only here, so a later login or store switch needs a new
        // instance to take effect.
        String url = UrlUtil.appendParam(H5URL.orderListUrl, "token", UserSessionCache.getInstance().getToken());
        url = UrlUtil.appendParam(url, "store_id", PosMMKV.getStoreId());

        bundle.putString("url", url);
        bundle.putInt("h5_theme", 1);
        fragment.setArguments(bundle);
        return fragment;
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
    public boolean shouldLoadOnCreate() {
        // Returning false skips loading at creation; onLazyPrepared loads the page on its first
        // call instead.
        return false;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getToolbar().setTitle("订单");
        getToolbar().setTitleBackground(R.color.cff);
        getToolbar().setTitleTextColor(R.color.c00);
        getToolbar().show();
    }

    @Override
    public void onLazyPrepared(boolean isFirstLoad) {
        super.onLazyPrepared(isFirstLoad);
        if (isFirstLoad) {
            reloadPage();
        }
        // Runs on every lazy prepare, not only the first.
        WeexManager.clearContainers();
    }
}
