package httpcache;

import okhttp3.EventListener;

/**
 * The HTTP config's call listener (metrics of each call); HttpClientManager installs it through
 * CacheFactory.
 */
public class CacheConfig extends EventListener {
}
