package files;

import file.PathUtils;

/** The app's root and picture directories as paths. */
public class StorageUtils {
    public static String getRootPath() {
        return PathUtils.getAppDir();
    }

    public static String getSaveDir() {
        return PathUtils.getSaveDir();
    }
}
