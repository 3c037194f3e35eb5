package retry;

import io.reactivex.Observable;

/**
 * Decides what a failed request does next: the returned Observable emitting retries it, an error
 * or completion ends it (used by RetryErrorHandler through retryWhen).
 */
public interface RetryHandler {

    Observable<?> handle(Throwable throwable) throws Exception;
}
