/*
 * Receives an activity result together with the activity it arrived at, and answers with a
 * boolean.
 */
package app.bridge;

import android.app.Activity;
import android.content.Intent;

public interface ActivityResultListener {

    boolean onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

}
