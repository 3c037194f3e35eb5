package com.brisatix.rennevel.ui.pull.swipe;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.weltanix.ui.widget.refresh.SUIRefreshHeader;

import refresh.RefreshListener;

import refresh.RefreshHeaderView;

import logging.Logger2;

import app.ui.state.StateLayout;

public class WRefreshLayout extends SmartRefreshLayout implements StateLayout {

    public RefreshListener refreshListener;
    public RefreshHeaderView header;

    public WRefreshLayout(Context context) {
        // Passes null attrs so both constructors run initHeader.
        this(context, null);
    }

    public WRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initHeader();
    }

    /**
     * Runs from the constructor. setHeader stores the header in the field before it is passed to l
     * again after z(0.8f).
     */
    public final void initHeader(){
        setHeader(new SUIRefreshHeader(getContext()));
        z(0.8f);
        l(header);
    }

    @Override
    public void showLoading() {
        V();
    }

    /**
     * Goes through setStateLoading instead of the path showLoading uses.
     */
    public void showLoading2() {
        setStateLoading(true);
    }

    @Override
    public void showError() {
        P();
    }

    @Override
    public void showEmpty() {
        v();
    }

    @Override
    public void showContent() {

    }

    public void showRefreshing(){
        setStateRefreshing(true);
    }


    /**
     * Keeps the listener in a field as well as passing it to Y; returns this for chaining.
     */
    public WRefreshLayout setRefreshListener(RefreshListener refreshListener) {
        this.refreshListener = refreshListener;
        Y(refreshListener);
        return this;
    }

    public WRefreshLayout setHeader(RefreshHeaderView header) {
        this.header = header;
        l(header);
        return this;
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Runs on every scroll change, so it logs many times per drag.
        Logger2.debug("wrefresh-onScrollChanged:");
    }
}
