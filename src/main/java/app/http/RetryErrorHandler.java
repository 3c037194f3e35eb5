package app.http;

import retry.RetryHandler;
import n70.z_2;
import n70.e0_2;
import r70.e_2;
import t70.o_2;

/**
 * 负责根据策略，判断是否需要重试
 */
public class RetryErrorHandler implements o_2<z_2<? extends Throwable>, z_2<?>> {
    @Override
    public z_2<?> apply(@e_2 z_2<? extends Throwable> observable) throws Exception {
        return observable
                .flatMap(new o_2<Throwable, e0_2<?>>() {
                    @Override
                    public e0_2<?> apply(@e_2 Throwable throwable) throws Exception {
                        return retryOrError(throwable);
                    }
                });
    }


    /**
     * 负责决策是报错，还是重试
     */
    public final z_2<?> retryOrError(Throwable throwable) throws Exception {

        // The handler is looked up again on every error. With none configured, the original
        // throwable is re-emitted and no retry happens.
        RetryHandler handler = HttpConfigManager.getInstance().getHostConfig();

        if (handler != null) {
            return handler.handle(throwable);
        }

        return z_2.error(throwable);
    }
}
