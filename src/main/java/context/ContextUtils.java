/*
 * Decides liveness by unwrapping ContextWrapper layers until an Activity is reached, then asking
 * whether that Activity is finishing or destroyed; null counts as not alive, and any other context
 * as alive.
 */
package context;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

/**
 * Whether a context can still show things: an activity that is finishing or destroyed cannot.
 */
public class ContextUtils {
    public static boolean isAlive(Context context) {
        if (context == null) {
            return false;
        }
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            Context base = ((ContextWrapper) context).getBaseContext();
            // Stops on a missing base or one that points back to itself, which would otherwise
            // loop forever.
            if (base == null || base == context) {
                break;
            }
            context = base;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        return true;
    }
}
