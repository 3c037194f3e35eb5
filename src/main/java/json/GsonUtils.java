package json;

import com.google.gson.Gson;

/**
 * The one Gson instance that the app's stores share to read and write their JSON.
 */
public final class GsonUtils {

    private static final GsonUtils INSTANCE = new GsonUtils();

    public final Gson gson = new Gson();

    private GsonUtils() {
    }

    public static GsonUtils getInstance() {
        return INSTANCE;
    }
}
