package callback;

import gesture.GestureGuard;

/** Receives one result value (a ValueCallback2 under the name these callers use). */
public interface ValueCallback<T> extends GestureGuard<T> {
}
