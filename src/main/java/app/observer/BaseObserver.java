package app.observer;

import log.Logger2;

import n70.g0_2;

import io.reactivex.disposables.Disposable;

/**
 * onError only logs the message. onComplete and onSubscribe do nothing, so subclasses override
 * whichever they need.
 */
public abstract class BaseObserver<T> implements g0_2<T> {

    @Override
    public void onError(Throwable throwable) {
        Logger2.log(throwable.getMessage());
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onSubscribe(Disposable d) {

    }
}
