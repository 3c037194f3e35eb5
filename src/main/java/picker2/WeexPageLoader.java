/*
 * Finds and reads page scripts bundled under the weexjs/pages assets folder. findPagePath walks
 * that tree through listAssetFiles and returns the first match as a path relative to the folder.
 * readPage reads a file by its path under the same folder.
 */
package picker2;

import android.content.Context;
import android.content.res.AssetManager;

import app.push.actions.FileUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 *
 * Weex js 的路径和页面
 */
public class WeexPageLoader {

    /*
     * 注意， 这里的路径不带'/'
     */
    public static String PAGES_DIR = "weexjs/pages";

    /**
     * 根据页面代码定位文件
     *
     * @return 相对于pages目录的相对路径
     */
    public static String findPagePath(Context context, String page) {
        List<String> paths = listAssetFiles(context, PAGES_DIR);
        if (null != paths && !paths.isEmpty()) {
            for (String path : paths) {
                // This is a substring match, so the first listed path containing page wins; for
                // example, "home" matches "weexjs/pages/home/index.js" and returns
                // "home/index.js". No match gives "".
                if (path.contains(page)) {
                    return path.replace(PAGES_DIR + File.separator, "");
                }
            }
        }
        return "";
    }

    public static List<String> listAssetFiles(Context context, String path) {

        AssetManager assetManager = context.getAssets();
        List<String> paths = new ArrayList<>();
        try {
            String[] files = assetManager.list(path);
            if (null != files && files.length > 0) {
                for (String temp : files) {
                    // Names without a dot count as folders and are listed recursively. If listing
                    // one folder fails, that folder adds nothing while its siblings are still
                    // collected.
                    if (!temp.contains(".")) {
                        // 是目录，递归调用
                        paths.addAll(listAssetFiles(context, path + File.separator + temp));
                    } else {
                        // 是文件，直接加入
                        paths.add(path + File.separator + temp);
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return paths;
    }

    public static String getPagePath(String page) {
        return PAGES_DIR + File.separator + page;
    }

    public static String readPage(String page, Context context) {
        return FileUtils.readAsset(getPagePath(page), context);
    }
}
