package gesture;

import app.build.ValueCallback2;

/** Receives one result value. */
public interface GestureGuard<T> extends ValueCallback2<T> {
}
