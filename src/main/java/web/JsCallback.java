/*
 * Callback that receives either the string result or an error code and message.
 */
package web;

public interface JsCallback {
    void onSuccess(String data);

    void onError(int code, String error);
}
