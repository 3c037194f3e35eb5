/*
 * Connects a SwipeWithRecyclerViewPullLayout to a PagingCallbacks handler. setListeners must run
 * before refresh. It wraps the caller's refresh listener so each refresh resets the page first. It
 * also wraps the caller's load-more listener so the next page is requested only while the footer
 * reports more. Both wrappers go to the layout. An empty result hides the list and shows the
 * failed footer, and page numbers are one above the base class's.
 */
package app.pagination;

import android.content.Context;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.paging.PagingCallbacks;
import presenter.ListPresenter;
import com.brisatix.rennevel.ui.pull.swipe.EndlessRecyclerOnScrollListener;
import com.brisatix.rennevel.ui.pull.swipe.SwipeWithRecyclerViewPullLayout;
import com.google.common.base.Preconditions;

/**
 * 用于操作可下拉刷新和上拉加载的分页列表，
 * 连接视图{@link SwipeWithRecyclerViewPullLayout}和分页数据处理器{@link PagingCallbacks}
 *
 * @param <R> 表示分页列表中每一项的数据类型
 */


public class SwipeListPresenter<R> extends ListPresenter<R, SwipeWithRecyclerViewPullLayout> {


    /**
     * Holds the wrapper from setListeners, not the listener passed in, so refresh also resets the
     * page.
     */
    public SwipeRefreshLayout.OnRefreshListener refreshListener;

    public SwipeListPresenter(Context context, SwipeWithRecyclerViewPullLayout view, PagingCallbacks<R> handler, int items) {

        super(context, view, handler, items);
    }

    public static void loadNextPage(SwipeListPresenter presenter) {
        presenter.requestNextPage();
    }

    @Override
    public void refresh() {

        // Before setListeners the field is null and checkNotNull throws NullPointerException with
        // this message.
        Preconditions.checkNotNull(refreshListener, "Please call setDelegate before").onRefresh();
    }

    public SwipeRefreshLayout.OnRefreshListener getRefreshListener() {
        return refreshListener;
    }

    /**
     * 为列表加载视图设置刷新监听
     */


    public void setListeners(SwipeRefreshLayout.OnRefreshListener refreshListener, EndlessRecyclerOnScrollListener resultListener) {
        EndlessRecyclerOnScrollListener listener = new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {

                // Without a result listener, reaching the end loads nothing.
                if (resultListener == null) return;
                if (getView().getLoadMore().hasMore()) {
                    loadNextPage(SwipeListPresenter.this);
                    resultListener.onLoadMore();
                }
                // With no more pages the footer stays as it ended (the end, or a failed page's reload).
            }
        };

        SwipeRefreshLayout.OnRefreshListener listener2 = new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                // Page state is reset before the caller's listener runs, so the reload it starts
                // sees the reset page.
                SwipeListPresenter.this.resetPage();
                refreshListener.onRefresh();
            }
        };

        getView().setRefreshListeners(listener2, listener);

        this.refreshListener = listener2;
    }


    @Override
    public void onEmpty() {
        super.onEmpty();

        getView().getRecyclerView().setVisibility(View.GONE);
        getView().getLoadMore().showLoadFailed();
    }

    @Override
    public int getCurrentPage() {
        // Example: a base page of 0 becomes 1.
        return super.getCurrentPage() + 1;
    }
}
