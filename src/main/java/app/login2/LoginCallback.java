/*
 * Result channel for a login step: a message on failure, or a typed response on success.
 */
package app.login2;

public interface LoginCallback<T> {
    void onError(String message);

    void onResponse(T response);
}
