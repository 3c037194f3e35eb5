/*
 * Declares helpers for an upload extend JSONObject. As written, each returns a fixed value (an
 * empty object, false, 0 or ""), and putWidth stores nothing; all arguments are ignored.
 */
package app.media2;

import org.json.JSONObject;

public class UploadExtras {
    /**
     * 基础的extend参数
     */
    public static JSONObject createExtras(String fileKey) {
        return new JSONObject();
    }

    public static boolean isForceUpload(JSONObject extend, String key) {
        return false;
    }

    public static void putWidth(JSONObject extend, String key, int width) {
    }

    public static int getWidth(JSONObject extend, String key) {
        return 0;
    }

    public static long getSize(JSONObject extend, String key) {
        return 0;
    }
    public static String getPath(JSONObject extend, String key) {
        return "";
    }
}
