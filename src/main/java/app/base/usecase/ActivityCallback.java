/*
 * Interface with a single callback that receives an Activity once it is ready.
 */
package app.base.usecase;

import android.app.Activity;

public interface ActivityCallback {
    void onActivityReady(Activity activity);
}
