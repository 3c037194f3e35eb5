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
        loadPage(1, true, false, false);
    }

    @Override
    public void onLoadMore(boolean isFirstLoad, boolean displayEndView) {
        // The helper is paused for the load and started again after it. A null helper throws here.
        loadMoreHelper.onPause();
        loadPage(1, isFirstLoad, displayEndView, false);
        loadMoreHelper.onStart();
    }

}
