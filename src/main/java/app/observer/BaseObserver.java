/*
 * Observer base that logs an error's message, ignores completion and the subscription Disposable,
 * and leaves onNext to subclasses.
 */
package app.observer;

import logging.Logger;

import io.reactivex.Observer;

import io.reactivex.disposables.Disposable;

public abstract class BaseObserver<T> implements Observer<T> {

    @Override
    public void onError(Throwable throwable) {
        Logger.log(throwable.getMessage());
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onSubscribe(Disposable d) {

    }
}
