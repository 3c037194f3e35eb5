package httpcore;

import okhttp3.Interceptor;

/**
 * The interceptor that signs API requests, first in the client's chain.
 */
public interface ApiInterceptor extends Interceptor {
}
