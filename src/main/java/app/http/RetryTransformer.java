/*
 * Adds RetryErrorHandler-driven retries to an Observable and subscribes it on RxJava's io
 * scheduler.
 */
package app.http;

import io.reactivex.Observable;

public class RetryTransformer {

    public Observable applyRetry(Observable source) {
        return source
                .retryWhen(new RetryErrorHandler())
                .subscribeOn( io.reactivex.schedulers.Schedulers.io());
    }
}
