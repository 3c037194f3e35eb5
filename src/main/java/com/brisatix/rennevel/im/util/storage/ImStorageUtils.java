package com.brisatix.rennevel.im.util.storage;

import android.content.Context;

import java.io.File;

/**
 * Holds the folder under which the IM chat stores its files; IMUXManager.init sets it to the
 * app's cache folder.
 */
public class ImStorageUtils {

    private static String basePath;

    public static void setBasePath(Context context, String path) {
        basePath = (path != null ? path : context.getCacheDir().getAbsolutePath()) + File.separator + "im";
    }

    /** The base folder, or the process's temp folder before IMUXManager.init has set one. */
    public static String getBasePath() {
        return basePath != null ? basePath : System.getProperty("java.io.tmpdir") + File.separator + "im";
    }
}
