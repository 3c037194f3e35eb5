package activitystack;

import android.app.Activity;

import app.util5.ActivityStack;

/**
 * Moves back through the app's activity stack (ActivityStack).
 */
public class ActivityNavigator {

    public static boolean exists(Class<?> activityClass) {
        return ActivityStack.getInstance().contains(activityClass);
    }

    /**
     * Finishes every activity above the newest one of the class; with inclusive, that one too.
     */
    public static void finishUntil(Class<?> activityClass, boolean inclusive) {
        ActivityStack stack = ActivityStack.getInstance();
        Activity target = stack.findActivity(activityClass);
        if (target == null) {
            return;
        }
        stack.navigateTo(activityClass);
        if (inclusive) {
            target.finish();
        }
    }
}
