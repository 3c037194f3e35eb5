/*
 * A Weex page fragment that renders the bosscircle bundle. Rendering waits for the first lazy
 * prepare, which calls reload, and the page is set to refresh whenever it is shown again. Each
 * loadData colours the status bar through the page controller's StatusBarHelper. onActivityCreated
 * pads the toolbar for the status bar and applies a white background with a black title. Every
 * lazy prepare reports a page show.
 */
package com.brisatix.rennevel.ui.main.store;

import android.graphics.Color;
import android.os.Bundle;

import com.brisatix.rennevel.widget.weex.WeexRenneVelFragment;

import app.page2.StatusBarHelper;

import app.analytics2.PageTracker;

/**
 * 老板圈，weex实现
 */
public class WXBossCircleFragment extends WeexRenneVelFragment {

    public static WXBossCircleFragment newInstance() {
        WXBossCircleFragment weexFragment = new WXBossCircleFragment();
        Bundle args = new Bundle();
        args.putString("weex_path", "/boss/index");
        args.putString("weex_url", "bosscircle/index.js");
        weexFragment.setArguments(args);
        return weexFragment;
    }

    @Override
    public boolean shouldRenderOnCreate() {
        return false;
    }

    @Override
    public boolean shouldRefreshOnShow() {
        return true;
    }

    @Override
    public void loadData() {
        super.loadData();

        // 为状态栏着色
        StatusBarHelper statusBarHelper = (StatusBarHelper) pageControl.getStatusBar();
        // The cast above requires pageControl.getStatusBar() to return a StatusBarHelper.
        // Otherwise a ClassCastException is thrown before the colour is applied.
        statusBarHelper.applyStatusBarColor();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The toolbar is padded before the style is applied, so its content clears the status bar.
        getToolbar().applyStatusBarPadding();
        pageControl.getStyle().setBackgroundColor(Color.parseColor("#ffffff"));
        pageControl.getStyle().setTitleColor(Color.parseColor("#000000"));
        pageControl.getStyle().apply();
        pageControl.getStyle().refresh();
    }

    @Override
    public void onLazyPrepared(boolean firstPrepare) {
        super.onLazyPrepared(firstPrepare);
        // Since shouldRenderOnCreate returns false, this first reload is what renders the page.
        if(firstPrepare){
            reload();
        }
        // This page show is reported on every lazy prepare, including the first one.
        PageTracker.getInstance().onPageShow("老板圈",this.getClass().getName());
    }
}
