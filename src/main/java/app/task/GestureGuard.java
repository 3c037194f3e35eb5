package app.task;

import io.reactivex.ObservableOnSubscribe;

/**
 * An Observable source that keeps the value it emits (RxHelper.createDelayed emits its task).
 */
public abstract class GestureGuard<V> implements ObservableOnSubscribe<V> {
    private final V value;

    public GestureGuard(V value) {
        this.value = value;
    }

    public V getValue() {
        return value;
    }
}
