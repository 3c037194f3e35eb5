package httpcache;

import okhttp3.EventListener;

/**
 * Turns the HTTP config's EventListener (its cacheConfig) into the client's listener factory; no
 * config gives EventListener.NONE.
 */
public class CacheFactory {

    public static EventListener.Factory create(final EventListener config) {
        final EventListener listener = config != null ? config : EventListener.NONE;
        return call -> listener;
    }
}
