/*
 * Presenter contract for paged lists: a load-more helper that can be paused and restarted, refresh
 * and load-more entry points, and a page loader.
 */
package app.presenter2;

import app.lifecycle.LifecycleListener;

import mvp.IPresenter;

/**
 * <b>描述: </b>
 * Presenter接口
 * <p>
 */
public interface LoadMoreContract extends IPresenter {

    void setLoadMoreHelper(LifecycleListener loadMoreHelper);

    LifecycleListener getLoadMoreHelper();

    void onRefresh();

    void onLoadMore(boolean isFirstLoad, boolean displayEndView);

    /**
     * 加载数据的方法
     */
    void loadPage(int page, boolean notDisplayLoading, boolean integrate, boolean callbackOfRefreshing);

}
