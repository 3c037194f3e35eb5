package util;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Text for logs: a JSON object or array is indented, anything else (and null) is given back as it is.
 */
public class TextUtil {

    public static String format(String text) {
        if (text == null) {
            return null;
        }
        try {
            String trimmed = text.trim();
            if (trimmed.startsWith("{")) {
                return new JSONObject(trimmed).toString(2);
            }
            if (trimmed.startsWith("[")) {
                return new JSONArray(trimmed).toString(2);
            }
        } catch (Exception ignored) {
        }
        return text;
    }
}
