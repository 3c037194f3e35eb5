/*
 * Callback that receives either the string result or a status and error text.
 */
package web;

public interface ResultCallback {

    void onSuccess(String data);

    void onError(int status, String error);
}
