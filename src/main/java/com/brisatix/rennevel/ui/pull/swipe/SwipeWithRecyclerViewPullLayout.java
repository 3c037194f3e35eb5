/*
 * A SwipeRefreshLayout that pairs pull-down refresh with a RecyclerView's load-more footer.
 * setRecyclerView stores the list and builds a LoadMoreActions bound to its adapter. showLoading
 * and showError go to that callback, while showContent and showEmpty drive the spinner. The list
 * and callback fields are dereferenced without null checks, so setRecyclerView or
 * setLoadMoreCallback must run before setRefreshListeners, showLoading or showError.
 */
package com.brisatix.rennevel.ui.pull.swipe;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.pagination.LoadMoreActions;

import app.ui.state.StateLayout;

import com.brisatix.rennevel.ui.adapter.BaseRenneVelLoadMoreAdapter;
import com.brisatix.refactoring.R;

/**
 *
 * 这个 layout 只供有 RecyclerView 的 SwipeRefreshLayout 使用
 */
public class SwipeWithRecyclerViewPullLayout extends SwipeRefreshLayout implements StateLayout {

    public RecyclerView recyclerView;
    public LoadMoreActions loadMoreCallback;

    public SwipeWithRecyclerViewPullLayout(Context context) {
        super(context);
        setColorSchemeColors(ContextCompat.getColor(getContext(), R.color.sui_color_mr));
    }

    public SwipeWithRecyclerViewPullLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setColorSchemeColors(ContextCompat.getColor(getContext(), R.color.sui_color_mr));
    }

    /**
     * Reads recyclerView directly, so setRecyclerView must come first; the scroll listener
     * replaces any earlier one set the same way on the list.
     */
    public void setRefreshListeners(OnRefreshListener onRefreshListener,
                                    EndlessRecyclerOnScrollListener endlessRecyclerOnScrollListener) {
        // 下拉刷新
        setOnRefreshListener(onRefreshListener);
        // 加载更多
        recyclerView.setOnScrollListener(endlessRecyclerOnScrollListener);
    }

    @Override
    public void showLoading() {
        loadMoreCallback.startLoading();
    }

    /**
     * Returns this for chaining; setRecyclerView also calls it, so whichever of the two runs last
     * decides the callback.
     */
    public final SwipeWithRecyclerViewPullLayout setLoadMoreCallback(LoadMoreActions loadMoreCallback) {
        this.loadMoreCallback = loadMoreCallback;
        return this;
    }

    /**
     * Replaces any callback set earlier with one bound to this RecyclerView's adapter. The adapter
     * must already be attached and must be a BaseRenneVelLoadMoreAdapter, or the cast fails.
     */
    public SwipeWithRecyclerViewPullLayout setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        // The callback below captures this adapter, so it keeps using it even if the list's
        // adapter is swapped later.
        final BaseRenneVelLoadMoreAdapter loadMoreAdapter = (BaseRenneVelLoadMoreAdapter)recyclerView.getAdapter();
        setLoadMoreCallback(new LoadMoreActions() {
            @Override
            public void startLoading() {
                // Each action forwards to one adapter method: start hides the footer, finish shows
                // the adapter's loading state, and hasMore asks canLoadMore.
                loadMoreAdapter.hideFooter();
            }

            @Override
            public void finishLoading() {
                loadMoreAdapter.showLoading();
            }

            @Override
            public void showNoMore() {
                loadMoreAdapter.showNoMoreData();
            }

            @Override
            public boolean hasMore() {
                return loadMoreAdapter.canLoadMore();
            }

            @Override
            public void showLoadFailed() {
                loadMoreAdapter.showLoadFailed();
            }
        });
        return this;
    }

    @Override
    public void showError() {
        // With the adapter-bound callback from setRecyclerView, this ends up in the adapter's
        // showLoading.
        loadMoreCallback.finishLoading();
    }

    @Override
    public void showEmpty() {
        setRefreshing(false);
    }

    @Override
    public void showContent() {
        setRefreshing(true);
    }

    public LoadMoreActions getLoadMore() {
        return loadMoreCallback;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }
}
