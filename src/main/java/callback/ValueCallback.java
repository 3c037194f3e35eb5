package callback;

import gesture.ValueReceiver;

/** Receives one result value (a ValueCallback2 under the name these callers use). */
public interface ValueCallback<T> extends ValueReceiver<T> {
}
