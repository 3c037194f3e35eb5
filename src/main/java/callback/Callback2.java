package callback;

/** Hands one value back to the caller. */
public interface Callback2<T> {
    void call(T data);
}
