/*
 * Weex tab for the receive page, with only the page path and script in its arguments and no title
 * or route source. Rendering is deferred and each lazy prepare reloads and logs a view. Unlike the
 * other tabs, the status bar gets a solid cf6 color instead of going transparent.
 */
package com.brisatix.rennevel.pos.ui.main;

import android.os.Bundle;

import com.gyf.immersionbar.ImmersionBar;
import com.brisatix.rennevel.R;
import com.brisatix.rennevel.widget.weex.WeexRenneVelFragment;

import app.analytics2.PageTracker;

public class WXReceiveFragment extends WeexRenneVelFragment {

    public static WXReceiveFragment newInstance() {
        WXReceiveFragment fragment = new WXReceiveFragment();
        Bundle bundle = new Bundle();
        bundle.putString("weex_path", "/receive");
        bundle.putString("weex_url", "receive/receive.js");
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public boolean shouldRenderOnCreate() {
        return false;
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .statusBarColor(R.color.cf6)
                .init();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The title bar is hidden through the page control rather than getToolbar.
        getPageControl().getTitleBar().hide();
    }

    @Override
    public void onLazyPrepared(boolean isFirstLoad) {
        super.onLazyPrepared(isFirstLoad);
        // Reloads on every prepare, not only the first load.
        reload();
        PageTracker.getInstance().onPageShow("收款", getClass().getName());
    }


}
