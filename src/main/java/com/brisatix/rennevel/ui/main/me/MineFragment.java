/*
 * A Weex page fragment for the "mine" tab that does not render when it is created. Its first lazy
 * prepare calls reload, and every lazy prepare reports a page show. loadData makes the status bar
 * transparent with dark font. onActivityCreated gives the page a light grey background with black
 * title and icons, then pads the toolbar so its content clears the status bar.
 */
package com.brisatix.rennevel.ui.main.me;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.gyf.immersionbar.ImmersionBar;
import com.brisatix.rennevel.widget.weex.WeexRenneVelFragment;
import com.brisatix.ui.widget.BrisatixToolbar;

import app.analytics2.PageTracker;

public class MineFragment extends WeexRenneVelFragment {

    /**
     * The weex_path and weex_url arguments select which Weex bundle the base fragment renders.
     */
    public static MineFragment newInstance() {
        MineFragment MineFragment = new MineFragment();
        Bundle args = new Bundle();
        args.putString("weex_path", "/mine");
        args.putString("weex_url", "mine.js");
        MineFragment.setArguments(args);
        return MineFragment;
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
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f)
                .transparentStatusBar()
                .init();

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        //设置页面的背景色和控制状态栏字体颜色
        View statusBarLayout = getToolBar();
        // Style setters take effect only through the apply and refresh calls that follow, so new
        // style changes belong before those calls.
        pageControl.getStyle().setBackgroundColor(Color.parseColor("#f6f6f6"));
        pageControl.getStyle().setTitleColor(Color.parseColor("#000000"));
        pageControl.getStyle().setIconColor(Color.parseColor("#000000"));

        pageControl.getStyle().apply();
        pageControl.getStyle().refresh();
        //将statusBarLayout的paddingtop设置为statusBar高度
        BrisatixToolbar toolbar = (BrisatixToolbar) statusBarLayout;
        // The cast above requires getToolBar to return a BrisatixToolbar, otherwise a
        // ClassCastException is thrown here. The padding is needed because loadData makes the
        // status bar transparent.
        toolbar.applyStatusBarPadding();
    }

    @Override
    public void onLazyPrepared(boolean firstPrepare) {
        super.onLazyPrepared(firstPrepare);
        // Since shouldRenderOnCreate returns false, this first reload is what makes the page
        // render. Later prepares skip it.
        if(firstPrepare){
            reload();
        }
        // This page show is reported on every lazy prepare, including the first one.
        PageTracker.getInstance().onPageShow("我的", this.getClass().getName());
    }
}
