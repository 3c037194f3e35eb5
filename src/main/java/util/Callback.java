package util;

/** The result of one step, handed to the next. */
public interface Callback<T> {
    void onResult(T result);
}
