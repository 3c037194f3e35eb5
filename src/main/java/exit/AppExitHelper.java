package exit;

import android.app.Activity;

import app.util5.ActivityStack;

/**
 * Leaves the app from its home screen: every open activity is finished.
 */
public class AppExitHelper {
    public static void exitApp(Activity activity) {
        ActivityStack.getInstance().finishAll();
        activity.finish();
    }
}
