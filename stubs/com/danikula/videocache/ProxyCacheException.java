// Stand-in for AndroidVideoCache (not served by any registry): the cache's checked error type.
package com.danikula.videocache;

public class ProxyCacheException extends Exception {
    public ProxyCacheException(String message) {
        super(message);
    }

    public ProxyCacheException(String message, Throwable cause) {
        super(message, cause);
    }

    public ProxyCacheException(Throwable cause) {
        super("Error in video cache", cause);
    }
}
