/*
 * Adds a list result to the error and cancel contract of CancelableCallback.
 */
package app.callback2;

import java.util.List;

public interface ListResultCallback<R> extends CancelableCallback {

    void onListResponse(List<R> result);
}
