package storage;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tencent.mmkv.MMKV;

/**
 * The web pages' key-value storage (StorageModule): each value is kept as {"value": value} under
 * its key; a key that holds nothing reads as an empty object.
 */
public final class H5Storage {
    private static final String ID = "h5_storage";

    private H5Storage() {
    }

    public static boolean write(String key, Object value) {
        JSONObject holder = new JSONObject();
        holder.put("value", value instanceof org.json.JSONObject || value instanceof org.json.JSONArray
                ? JSON.parse(value.toString()) : value);
        return MMKV.mmkvWithID(ID).encode(key, holder.toJSONString());
    }

    public static JSONObject read(String key) {
        String json = MMKV.mmkvWithID(ID).decodeString(key);
        return json == null ? new JSONObject() : JSON.parseObject(json);
    }
}
