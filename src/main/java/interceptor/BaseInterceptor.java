package interceptor;

import httpcore.DnsInterceptor;

/**
 * An OkHttp interceptor that the start task hands to the HTTP config as its DNS/logging
 * interceptor (HttpConfig.Builder.setDnsInterceptor).
 */
public interface BaseInterceptor extends DnsInterceptor {
}
