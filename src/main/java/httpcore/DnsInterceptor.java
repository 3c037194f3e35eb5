package httpcore;

import okhttp3.Interceptor;

/**
 * An interceptor that the HTTP config adds after the extra interceptors (DNS and network logging).
 */
public interface DnsInterceptor extends Interceptor {
}
