package file;

import android.content.Context;
import android.os.Environment;

import com.brisatix.util.app.BaseApplication;

import java.io.File;

/** The app's directories as paths; each is created when asked for. */
public class PathUtils {

    public static String ensure(File dir) {
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    /** The app's external files directory (internal when there is none). */
    public static String getAppDir() {
        Context context = BaseApplication.getInstance();
        File dir = context.getExternalFilesDir(null);
        return ensure(dir != null ? dir : context.getFilesDir());
    }

    public static String getAppCacheDir(Context context) {
        File dir = context.getExternalCacheDir();
        return ensure(dir != null ? dir : context.getCacheDir());
    }

    public static String getCachePath(Context context) {
        return getAppCacheDir(context);
    }

    /** Where saved pictures go. */
    public static String getSaveDir() {
        Context context = BaseApplication.getInstance();
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        return ensure(dir != null ? dir : new File(context.getFilesDir(), Environment.DIRECTORY_PICTURES));
    }
}
