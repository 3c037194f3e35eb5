package util;

import com.blankj.utilcode.util.Utils;

/** The app's strings, for code that has no context at hand. */
public class ResourceUtils {

    public static String getString(int id) {
        return Utils.getApp().getString(id);
    }
}
