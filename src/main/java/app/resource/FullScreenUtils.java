package app.resource;

import android.app.Activity;
import android.view.WindowManager;

/** Window setup of the app's screens. */
public class FullScreenUtils {

    /** Hides (full) or shows again the status bar over the activity's window. */
    public static void setFullScreen(Activity activity, boolean full) {
        if (full) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /** A full-screen viewer's window: no status bar over it. */
    public static void init(Activity activity) {
        setFullScreen(activity, true);
    }
}
