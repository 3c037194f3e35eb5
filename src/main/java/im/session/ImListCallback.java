package im.session;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

/**
 * Receives the result of one local IM database query (ImRepository's Singles). Subclasses
 * override the outcomes they handle and call super; a failure is logged.
 */
public class ImListCallback<T> implements SingleObserver<T> {
    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onSuccess(T t) {
    }

    @Override
    public void onError(Throwable e) {
        logging.Logger.tag("ImListCallback").error(e, "IM db query failed");
    }
}
