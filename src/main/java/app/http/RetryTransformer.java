package app.http;

import n70.z_2;

public class RetryTransformer {

    /**
     * Leaves source unchanged; callers must subscribe to the returned chain.
     */
    public z_2 applyRetry(z_2 source) {
        return source
                .retryWhen(new RetryErrorHandler())
                .subscribeOn( b80.b_2.d());
    }
}
