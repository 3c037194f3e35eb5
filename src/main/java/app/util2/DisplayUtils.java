/*
 * Caches screen size and density in static fields for dp-to-pixel conversion, and reads or sets
 * brightness and the keep-screen-on flag on an activity's window. The fields start from the system
 * display metrics and init replaces them with a context's; dp2px reads density at call time, so it
 * follows whichever was set last.
 */
package app.util2;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/** Screen size and density, brightness and keep-screen-on. */
public class DisplayUtils {
    /**
     * Filled from the system resources when the class loads, before any context exists.
     */
    public static int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
    public static int screenHeight = Resources.getSystem().getDisplayMetrics().heightPixels;
    public static float density = Resources.getSystem().getDisplayMetrics().density;

    /** Reads the screen size and density of the context's display. */
    public static void init(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        density = metrics.density;
    }

    public static int dp2px(float dp) {
        // Rounds to nearest: density 2.75 and 10 dp give 27.5, which becomes 28.
        return Math.round(dp * density);
    }

    public static int dpToPx(float dp) {
        return dp2px(dp);
    }

    /**
     * Reads the context's metrics afresh instead of the cached static fields.
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** The system screen brightness, 0-255 (0 when it cannot be read). */
    public static int getBrightness(Context context) {
        return Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 0);
    }

    /** Sets this window's brightness, 0 to 1. */
    public static void setBrightness(Activity activity, float value) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        // Clamped to 0..1, so 1.4 becomes 1 and -0.2 becomes 0; the attributes must be set back
        // for the window to apply them.
        params.screenBrightness = Math.max(0f, Math.min(1f, value));
        activity.getWindow().setAttributes(params);
    }

    public static void setKeepScreenOn(Activity activity, boolean keepScreenOn) {
        if (keepScreenOn) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }
}
