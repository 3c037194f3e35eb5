/*
 * Gson convenience layer. The static methods build a fresh Gson on each call, while getInstance
 * lazily creates one shared helper whose gson field getGson exposes. fromJsonType and
 * fromJsonByType both end in fromJson with a Type.
 */
package util.json;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * json utils base on gson framework
 */
public class GsonHelper {
    public final Gson gson;

    public static volatile GsonHelper instance = null;

    public GsonHelper() {
        gson = new Gson();
    }

    /**
     * Double-checked locking on the class. The volatile field ensures other threads see a fully
     * constructed helper.
     */
    public static GsonHelper getInstance() {
        if (instance == null) {
            synchronized (GsonHelper.class) {
                if (instance == null) {
                    instance = new GsonHelper();
                }
                return instance;
            }
        }
        return instance;
    }

    public static String toJson(Object obj) {
        // Uses a new default Gson, not the shared instance, so settings on getGson's object do not
        // apply to these static methods.
        return new Gson().toJson(obj);
    }

    public static String toJson(Object object, Type type) {
        return new Gson().toJson(object, type);
    }

    public static <T> T fromJson(String json, Class<T> type) {
        return new Gson().fromJson(json, type);
    }

    public static <T> T fromJson(String json, Type type) {
        return new Gson().fromJson(json, type);
    }

    /** fromJsonByType under the name that the H5 image module calls. */
    public static Object fromJsonType(String json, Type type) {
        return fromJsonByType(json, type);
    }

    /**
     * Returns the parsed value typed as Object, so callers must cast it themselves.
     */
    public static Object fromJsonByType(String json, Type type) {
        return fromJson(json, type);
    }

    public Gson getGson() {
        return gson;
    }
}
