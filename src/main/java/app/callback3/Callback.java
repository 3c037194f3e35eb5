/*
 * Generic callback that receives a data value on success or two strings on failure.
 */
package app.callback3;

public interface Callback<D> {

    void onSuccess(D data);

    void onFail(String errorData, String errorMessage);
}
