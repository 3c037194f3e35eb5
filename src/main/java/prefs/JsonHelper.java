package prefs;

import json.JsonSerializer;

/** JsonSerializer under the name the preference classes use, with a static toJson. */
public class JsonHelper extends JsonSerializer {
    public static JsonHelper helper;

    public static JsonHelper getInstance() {
        if (helper == null) {
            helper = new JsonHelper();
        }
        return helper;
    }

    public static String toJson(Object value) {
        return getInstance().serialize(value);
    }
}
