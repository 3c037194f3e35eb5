/*
 * Routes each upstream error to the retry handler currently returned by the host config, and that
 * handler's Observable decides between retrying and failing. With no handler, the error is passed
 * on unchanged, which ends the sequence.
 */
package app.http;

import retry.RetryHandler;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

/**
 * 负责根据策略，判断是否需要重试
 */
public class RetryErrorHandler implements Function<Observable<? extends Throwable>, Observable<?>> {
    @Override
    public Observable<?> apply(@NonNull Observable<? extends Throwable> observable) throws Exception {
        return observable
                .flatMap(new Function<Throwable, ObservableSource<?>>() {
                    @Override
                    public ObservableSource<?> apply(@NonNull Throwable throwable) throws Exception {
                        return retryOrError(throwable);
                    }
                });
    }


    /**
     * 负责决策是报错，还是重试
     */
    public final Observable<?> retryOrError(Throwable throwable) throws Exception {

        // The handler is looked up on every error, so a config change takes effect at the next
        // failure.
        RetryHandler handler = HttpConfigManager.getInstance().getHostConfig();

        if (handler != null) {
            return handler.handle(throwable);
        }

        return Observable.error(throwable);
    }
}
