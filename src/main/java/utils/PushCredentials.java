package utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * The push app id and key of this app (manifest meta-data WOSAIPUSH_APPID / WOSAIPUSH_APPKEY).
 */
public class PushCredentials {

    /**
     * {app id, app key} (either may be null when not declared), or null when the package or its
     * meta-data cannot be read.
     */
    public static String[] loadCredentials(Context context) {
        try {
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (ai.metaData == null) {
                return null;
            }
            return new String[]{ai.metaData.getString("WOSAIPUSH_APPID"), ai.metaData.getString("WOSAIPUSH_APPKEY")};
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
