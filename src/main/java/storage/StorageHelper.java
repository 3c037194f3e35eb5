package storage;

import android.content.Context;
import android.os.Environment;

import com.brisatix.util.app.BaseApplication;

import java.io.File;

import app.push.actions.FileUtils;

/**
 * Where a page's downloads (the H5 image module's wDownload) are saved: the app's downloads folder.
 */
public class StorageHelper {

    public static String getDownloadDirectory() {
        Context context = BaseApplication.getInstance();
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        return FileUtils.ensureDirectory(dir != null ? dir : new File(context.getFilesDir(), Environment.DIRECTORY_DOWNLOADS)).getAbsolutePath();
    }
}
