package encoding;

import com.brisatix.util.app.BaseApplication;

import java.io.File;

import codec.Base64Utils;

/** File-system-safe ids for names, and the app's root directory for such files. */
public class IdEncoder {
    public static String encode(String name) {
        return Base64Utils.md5(name == null ? "" : name);
    }

    /** The app's external files directory, or its internal one when there is none. */
    public static String getRootDir() {
        File dir = BaseApplication.getInstance().getExternalFilesDir(null);
        if (dir == null) {
            dir = BaseApplication.getInstance().getFilesDir();
        }
        return dir.getAbsolutePath();
    }
}
