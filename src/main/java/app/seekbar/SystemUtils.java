/*
 * Loads the system build.prop file into a Properties object once, guarded by LOCK, and returns the
 * same cached object on every later call. It also converts sp and dp values to whole pixels using
 * the system display metrics.
 */
package app.seekbar;

import android.content.res.Resources;
import android.os.Environment;
import android.util.TypedValue;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

public class SystemUtils {
    public final static Object LOCK = new Object();
    /**
     * Cached contents of build.prop, loaded on first access
     */
    public static Properties buildProps;

    public final static File BUILD_PROP_FILE = new File(Environment.getRootDirectory(), "build.prop");

    public static Properties getBuildProps() {
        synchronized (LOCK) {
            // On an IOException, including a missing file, the stack trace is printed. buildProps
            // then stays as an empty or partly filled object rather than null, so the load is
            // never retried.
            if (buildProps == null) {
                buildProps = new Properties();
                try (FileInputStream in = new FileInputStream(BUILD_PROP_FILE)) {
                    buildProps.load(in);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return buildProps;
    }

    public static int spToPx(int sp) {
        // The cast truncates toward zero. For example, 14 at a factor of 2.625 gives 36.75, which
        // becomes 36.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                sp, Resources.getSystem().getDisplayMetrics());
    }

    public static int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dp, Resources.getSystem().getDisplayMetrics());
    }
}
