package callback;

/** Something to run when an action is done; call(data) hands over a value, which it may ignore. */
public interface Callback<T> {
    void call();

    default void call(T data) {
        call();
    }
}
