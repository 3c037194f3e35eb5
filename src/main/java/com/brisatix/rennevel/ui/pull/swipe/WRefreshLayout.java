/*
 * A SmartRefreshLayout set up with an SUIRefreshHeader and a 0.8 drag rate, whose StateLayout
 * calls drive the header. showLoading starts a refresh, showError and showEmpty end it, with
 * showError marking it as not successful, and showContent does nothing. The setters wrap
 * app.refresh listeners into the library's refresh and load-more callbacks and return this for
 * chaining.
 */
package com.brisatix.rennevel.ui.pull.swipe;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.weltanix.ui.widget.refresh.SUIRefreshHeader;

import com.scwang.smart.refresh.layout.api.RefreshFooter;

import com.scwang.smart.refresh.layout.api.RefreshHeader;

import logging.Logger;

import app.ui.state.StateLayout;

public class WRefreshLayout extends SmartRefreshLayout implements StateLayout {

    /**
     * Holds the footer last given to setRefreshListener.
     */
    public RefreshFooter refreshListener;
    public RefreshHeader header;

    public WRefreshLayout(Context context) {
        // Passing null attributes routes through the two-argument constructor, so initHeader runs
        // on both construction paths.
        this(context, null);
    }

    public WRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initHeader();
    }

    /**
     * Runs from the constructor. setHeader stores the header in the field before it is passed to setRefreshHeader
     * again after setDragRate(0.8f).
     */
    public final void initHeader(){
        setHeader(new SUIRefreshHeader(getContext()));
        setDragRate(0.8f);
        setRefreshHeader(header);
    }

    @Override
    public void showLoading() {
        autoRefresh();
    }

    public void showLoading2() {
        setStateLoading(true);
    }

    @Override
    public void showError() {
        // false marks this refresh as unsuccessful, unlike the plain finishRefresh in showEmpty.
        finishRefresh(false);
    }

    @Override
    public void showEmpty() {
        finishRefresh();
    }

    @Override
    public void showContent() {

    }

    public void showRefreshing(){
        setStateRefreshing(true);
    }

    /** Ends a pull-to-refresh and a load of more, whichever is running. */
    public void finishLoading() {
        finishRefresh();
        finishLoadMore();
    }


    /**
     * Stores the footer and installs it at once; returns this for chaining.
     */
    public WRefreshLayout setRefreshListener(RefreshFooter refreshListener) {
        this.refreshListener = refreshListener;
        setRefreshFooter(refreshListener);
        return this;
    }

    /** The pull-down (refresh) callback. */
    public WRefreshLayout setInitListener(final app.refresh.InitListener listener) {
        setOnRefreshListener(new com.scwang.smart.refresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(@androidx.annotation.NonNull com.scwang.smart.refresh.layout.api.RefreshLayout layout) {
                listener.onInitialized(layout);
            }
        });
        return this;
    }

    /** The pull-up (load more) callback. */
    public WRefreshLayout setStartListener(final app.refresh.StartListener listener) {
        setOnLoadMoreListener(new com.scwang.smart.refresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(@androidx.annotation.NonNull com.scwang.smart.refresh.layout.api.RefreshLayout layout) {
                listener.onStart(layout);
            }
        });
        return this;
    }

    /**
     * Keeps the header in the field so initHeader can install it again; returns this for chaining.
     */
    public WRefreshLayout setHeader(RefreshHeader header) {
        this.header = header;
        setRefreshHeader(header);
        return this;
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Logs on every scroll change, after the default handling.
        Logger.debug("wrefresh-onScrollChanged:");
    }
}
