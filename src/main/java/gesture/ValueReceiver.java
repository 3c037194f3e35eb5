package gesture;

import app.build.ValueCallback2;

/** Receives one result value. */
public interface ValueReceiver<T> extends ValueCallback2<T> {
}
