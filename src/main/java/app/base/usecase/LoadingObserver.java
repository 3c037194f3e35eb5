/*
 * RxJava observer base that ties a stream to an optional loading view and state layout.
 * Subscribing shows the loading view and the layout's content; completion or an error hides the
 * loading view and switches the layout to its empty view. Each view call is posted through
 * MainHandler, so notifications can arrive on any thread. Subclasses supply onNext.
 */
package app.base.usecase;

import handler.MainHandler;
import io.reactivex.disposables.Disposable;
import app.ui.loading.LoadingView;
import app.network.UseCase;
import app.ui.state.StateLayout;

import io.reactivex.Observer;

public abstract class LoadingObserver<T> implements Observer<T> {

    public final LoadingView loadingView;
    public final StateLayout stateView;
    public final UseCase presenter;

    public LoadingObserver(UseCase presenter, LoadingView loadingView) {
        this(presenter, loadingView, null);
    }

    public LoadingObserver(UseCase presenter) {
        this(presenter, null, null);
    }

    public LoadingObserver(UseCase presenter, StateLayout stateView) {
        this(presenter, null, stateView);
    }

    /**
     * Either view may be null and is then skipped; presenter must be non-null, because onError
     * calls it.
     */
    public LoadingObserver(UseCase presenter, LoadingView loadingView, StateLayout stateView) {
        this.presenter = presenter;
        this.loadingView = loadingView;
        this.stateView = stateView;
    }

    public final void hideLoadingState() {
        if (loadingView != null) {
            MainHandler.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    loadingView.hideLoading();
                }
            });
        }
        if (stateView != null) {
            MainHandler.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    stateView.showEmpty();
                }
            });
        }
    }

    public final void showLoadingState() {
        if (loadingView != null) {
            MainHandler.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    loadingView.showLoading();
                }
            });
        }
        if (stateView != null) {
            MainHandler.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    stateView.showContent();
                }
            });
        }
    }

    @Override
    public void onComplete() {
        hideLoadingState();
    }

    /**
     * Forwards the error to the presenter's use-case callback before hiding; that callback must be
     * set, or this throws before the views are reset.
     */
    @Override
    public void onError(Throwable e) {
        presenter.getUseCaseCallback().onError(e);
        hideLoadingState();
    }

    @Override
    public void onSubscribe(Disposable d) {
        showLoadingState();
    }
}
