/*
 * Use-case base that keeps an optional loading view and state layout for its subclasses;
 * showLoading and hideLoading call the loading view directly on the calling thread and do nothing
 * when it is null.
 */
package app.base.usecase;

import app.ui.loading.LoadingView;
import app.network.UseCase;
import app.ui.state.StateLayout;

public abstract class LoadingPresenter<Q extends UseCase.RequestValues, P extends UseCase.ResponseValues> extends UseCase<Q, P> {

    public LoadingView loadingView;

    public StateLayout stateView;

    public LoadingView getLoadingView() {
        return loadingView;
    }

    public StateLayout getStateView() {
        return stateView;
    }

    public LoadingPresenter(LoadingView loadingView) {
        this(loadingView, null);
    }

    public LoadingPresenter(StateLayout stateView) {
        this(null, stateView);
    }

    public LoadingPresenter() {
        this(null, null);
    }

    /**
     * The other constructors delegate here, passing null for the views they omit.
     */
    public LoadingPresenter(LoadingView loadingView, StateLayout stateView) {
        this.loadingView = loadingView;
        this.stateView = stateView;
    }

    public void hideLoading() {
        if (loadingView != null) {
            loadingView.hideLoading();
        }
    }

    public void showLoading() {
        if (loadingView != null) {
            loadingView.showLoading();
        }
    }
}
