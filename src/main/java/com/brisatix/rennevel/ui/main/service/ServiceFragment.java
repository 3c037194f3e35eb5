/*
 * A Weex page fragment for the service notification tab. Its arguments select the servicecenter
 * bundle and set the title. Rendering waits for the first lazy prepare, which calls reload, and
 * every prepare reports a page show. The toolbar becomes the ImmersionBar title bar with a dark
 * status-bar font, and the page style is set to a white background with a black title. This class
 * does not override shouldRefreshOnShow, so that setting comes from the base fragment.
 */
package com.brisatix.rennevel.ui.main.service;

import android.graphics.Color;
import android.os.Bundle;

import com.gyf.immersionbar.ImmersionBar;
import com.brisatix.rennevel.widget.weex.WeexRenneVelFragment;

import app.analytics2.PageTracker;

public class ServiceFragment extends WeexRenneVelFragment {

    public static ServiceFragment newInstance() {
        ServiceFragment ServiceFragment = new ServiceFragment();
        Bundle args = new Bundle();
        args.putString("weex_path", "/servicecenter");
        args.putString("weex_url", "servicecenter.js");
        args.putString("title", "服务通知");
        ServiceFragment.setArguments(args);
        return ServiceFragment;
    }

    @Override
    public boolean shouldRenderOnCreate() {
        return false;
    }

    @Override
    public void loadData() {
        super.loadData();
        // Passing the toolbar to ImmersionBar's titleBar lets the library offset it so it does not
        // sit under the status bar.
        ImmersionBar.with(this).titleBar(getToolBar()).statusBarDarkFont(true, 0.2f).init();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        pageControl.getStyle().setBackgroundColor(Color.parseColor("#ffffff"));
        pageControl.getStyle().setTitleColor(Color.parseColor("#000000"));
        // The colours set above take effect only after apply and refresh run in this order.
        pageControl.getStyle().apply();
        pageControl.getStyle().refresh();
    }

    @Override
    public void onLazyPrepared(boolean firstPrepare) {
        super.onLazyPrepared(firstPrepare);
        if(firstPrepare){
            // Because shouldRenderOnCreate is false, this first reload is what renders the page.
            reload();
        }
        // This page show is reported on every lazy prepare, including the first one.
        PageTracker.getInstance().onPageShow("通知", this.getClass().getName());
    }

}
