package app.presenter2;

import android.content.Context;

import app.lifecycle.LifecycleListener;

import mvp.IPresenter;
import mvp.IView;

/**
 * <b>描述: </b>
 * Presenter基类
 * <p>
 */
public abstract class BaseLoadMorePresenter extends BasePresenter implements LoadMoreContract {

    public LifecycleListener loadMoreHelper;

    /**
     * The page asked for last: refresh and a first load ask for page 1, each further load-more for
     * the next one.
     */
    public int page = 1;

    public BaseLoadMorePresenter(Context context, IView<? extends IPresenter> view) {
        super(context, view);
    }

    @Override
    public void setLoadMoreHelper(LifecycleListener loadMoreHelper) {
        this.loadMoreHelper = loadMoreHelper;
    }

    @Override
    public LifecycleListener getLoadMoreHelper() {
        return loadMoreHelper;
    }

    @Override
    public void onRefresh() {
        // Refresh reloads page 1 with the loading view hidden and no integration.
        page = 1;
        loadPage(page, true, false, false);
    }

    @Override
    public void onLoadMore(boolean isFirstLoad, boolean displayEndView) {
        // The helper is paused for the load and started again after it. A null helper throws here.
        loadMoreHelper.onPause();
        page = isFirstLoad ? 1 : page + 1;
        loadPage(page, isFirstLoad, displayEndView, false);
        loadMoreHelper.onStart();
    }

}
