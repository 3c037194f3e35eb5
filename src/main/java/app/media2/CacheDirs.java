/*
 * Resolves the app's cache directory as the canonical path of the external cache dir. When that
 * dir is null or canonicalizing fails, it falls back to a folder named after the package on
 * external storage. getVideoCacheDir places a "video" subfolder under that path and creates it if
 * missing.
 */
package app.media2;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;

public class CacheDirs {
    /**
     * 拿到cache的路径
     */
    public static String getCacheDirPath(Context context){
        String cachePath = null;
        try {
            if (context.getExternalCacheDir() != null) {
                cachePath = context.getExternalCacheDir().getCanonicalPath();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The fallback directory is only named here, not created.
        if (TextUtils.isEmpty(cachePath)) {
            return Environment.getExternalStorageDirectory() + "/" + context.getPackageName();
        }
        return cachePath;
    }

    /**
     * 视频缓存目录: the "video" folder under the cache path, made if it does not exist yet.
     */
    public static File getVideoCacheDir(Context context) {
        File dir = new File(getCacheDirPath(context), "video");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}
