/*
 * Implements ActivityResultListener by ignoring every argument and always returning false.
 */
package app.weex.container;

import android.app.Activity;
import android.content.Intent;

public class NoOpActivityResultListener implements ActivityResultListener {
    @Override
    public boolean onActivityResult(Activity activity, int requestCode, int resultCode, Intent intent) {
        return false;
    }
}
