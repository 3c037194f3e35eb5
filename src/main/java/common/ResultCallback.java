package common;

/** The result of an asynchronous call, or the reason it failed. */
public interface ResultCallback<T> {
    void onSuccess(T result);

    void onError(String reason);
}
