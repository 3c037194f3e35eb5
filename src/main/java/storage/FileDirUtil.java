package storage;

import android.content.Context;

import com.brisatix.util.app.BaseApplication;

import app.push.actions.FileUtils;
import utils.IntentUtils;

/**
 * The app's directories for cached pictures and voice recordings.
 */
public class FileDirUtil {

    public static String getCacheDir() {
        return IntentUtils.getCachePath(BaseApplication.getInstance());
    }

    public static String getRecordPath(Context context) {
        return FileUtils.getRecordPath(context);
    }
}
