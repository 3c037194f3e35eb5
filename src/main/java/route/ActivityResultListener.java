package route;

import android.app.Activity;
import android.content.Intent;

/**
 * A route component that waits for an activity result; returns true when it took the result.
 */
public interface ActivityResultListener {

    boolean onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);
}
