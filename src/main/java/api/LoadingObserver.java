/*
 * Base observer that ties a request's lifecycle to a LoadingView. onStart shows a loading
 * indicator, starts the swipe refresh, or both, depending on two flags. onComplete and onError
 * hide whichever of these the flags enabled. Every view call is posted through the view's Activity
 * with runOnUiThread and is dropped when there is no view or no Activity. onError also logs the
 * failure and shows a parsed message as a toast, except for UnauthorizedResponseException;
 * subclasses supply onNext.
 */
package api;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;

import com.brisatix.service.http.exception.UnauthorizedResponseException;

import error.ErrorMessageParser;
import logger.ErrorLogger;
import toast.ToastUtils;
import view.LoadingView;

/**
 * 提供请求的常用ui操作以及异常处理整合
 */
public abstract class LoadingObserver<T> extends io.reactivex.observers.DisposableObserver<T> {

    private final boolean shouldShowLoading;
    private final boolean shouldShowSwipeLoading;

    private LoadingView mView;

    /**
     * Sets no view and turns both flags off, so only error logging and toasts apply.
     */
    public LoadingObserver(Context context) {
        this(context, null, false, false);
    }

    /**
     * Shows the loading indicator but not the swipe refresh.
     */
    public LoadingObserver(Context context, LoadingView view) {
        this(context, view, true, false);
    }

    public LoadingObserver(Context context, LoadingView view, boolean shouldShowLoading, boolean shouldShowSwipeLoading) {
        this.mView = view;
        this.shouldShowLoading = shouldShowLoading;
        this.shouldShowSwipeLoading = shouldShowSwipeLoading;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (shouldShowLoading) {
            runningInMainThread(new Runnable() {
                @Override
                public void run() {
                    mView.showLoading();
                }
            });
        }
        if (shouldShowSwipeLoading) {
            runningInMainThread(new Runnable() {
                @Override
                public void run() {
                    mView.startRefreshing();
                }
            });
        }
    }

    private boolean onMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /**
     * Both null checks come before runOnUiThread, which runs the task at once when already on the
     * UI thread and posts it otherwise.
     */
    private void runningInMainThread(Runnable runnable) {
        if (mView == null) return;

        Activity activity = mView.getActivity();
        if (activity == null) return;

        activity.runOnUiThread(runnable);
    }


    /**
     * Public, so callers can hide the indicators early; each flag undoes what its onStart
     * counterpart showed.
     */
    public void finishLoading() {
        if (shouldShowLoading) {
            runningInMainThread(new Runnable() {
                @Override
                public void run() {
                    mView.hideLoading();
                }
            });
        }
        if (shouldShowSwipeLoading) {
            runningInMainThread(new Runnable() {
                @Override
                public void run() {
                    mView.stopRefreshing();
                }
            });
        }
    }

    @Override
    public void onComplete() {
        finishLoading();
        dispose();
    }

    @Override
    public void onError(Throwable e) {
        ErrorLogger.log(e);
        finishLoading();

        // An unauthorized error stops here, after it is logged and the indicators are hidden, with
        // no toast and before dispose.
        if (e instanceof UnauthorizedResponseException) {//未登录
            return;
        }
        ToastUtils.show(ErrorMessageParser.parse(e));

        dispose();
    }
}
