package app.resource;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.os.Build;

import java.lang.reflect.Field;

/**
 * Orientation of translucent screens: Android 8.0 refuses a fixed orientation for an activity
 * whose window is translucent or floating, so such an activity follows the screen there.
 */
public final class OrientationHelper {

    private OrientationHelper() {
    }

    /** Whether the activity's theme gives it a translucent or floating window. */
    public static boolean isTranslucent(Activity activity) {
        TypedArray a = activity.getTheme().obtainStyledAttributes(
                new int[]{android.R.attr.windowIsTranslucent, android.R.attr.windowIsFloating});
        try {
            return a.getBoolean(0, false) || a.getBoolean(1, false);
        } finally {
            a.recycle();
        }
    }

    /** Before onCreate: on Android 8.0 a translucent activity drops its fixed orientation. */
    public static void prepareOrientation(Activity activity) {
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O || !isTranslucent(activity)) {
            return;
        }
        try {
            Field field = Activity.class.getDeclaredField("mActivityInfo");
            field.setAccessible(true);
            ((ActivityInfo) field.get(activity)).screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
        } catch (ReflectiveOperationException e) {
            // the platform keeps its own field: the orientation stays as declared
        }
    }
}
