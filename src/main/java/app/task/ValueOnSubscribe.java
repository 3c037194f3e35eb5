package app.task;

import io.reactivex.ObservableOnSubscribe;

/**
 * An Observable source that keeps the value it emits (RxHelper.createDelayed emits its task).
 */
public abstract class ValueOnSubscribe<V> implements ObservableOnSubscribe<V> {
    private final V value;

    public ValueOnSubscribe(V value) {
        this.value = value;
    }

    public V getValue() {
        return value;
    }
}
