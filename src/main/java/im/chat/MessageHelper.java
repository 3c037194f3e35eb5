/*
 * Converts between org.json objects and plain Java maps and lists, and gathers message ids into a
 * set. fromJsonString parses text into a JSONObject and hands it to jsonObjectToMap, which calls
 * jsonArrayToList for nested arrays. The two methods recurse into each other, so nested objects
 * become maps and nested arrays become lists at any depth. Both string converters log a failure
 * and return null rather than throwing.
 */
package im.chat;

import android.text.TextUtils;

import com.brisatix.rennevel.im.db.model.IMMessage;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import collections.CollectionUtils2;
import logging.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MessageHelper {

    public static final String TAG = "MessageHelper";

    public static MessageHelper getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Returns null for a null or empty map and when building the JSON fails, so callers must
     * handle null.
     */
    public static String toJsonString(final Map<String, Object> data) {
        String jsonString = null;
        if (data != null && !data.isEmpty()) {
            try {
                JSONObject jsonObject = new JSONObject(data);
                jsonString = jsonObject.toString();
            } catch (Exception e) {
                Logger.debug(TAG, "getJsonStringFromMap exception =" + e.getMessage());
            }
        }
        return jsonString;
    }

    /**
     * Returns null for empty text and for text that is not a JSON object; for example, [1,2] fails
     * to parse as an object and yields null.
     */
    public static Map<String, Object> fromJsonString(final String jsonString) {
        if (TextUtils.isEmpty(jsonString)) {
            return null;
        }
        Map<String, Object> map = null;
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            map = jsonObjectToMap(jsonObject);
        } catch (JSONException e) {
            Logger.debug(TAG, "getMapFromJsonString exception =" + e.getMessage());
        }
        return map;
    }

    /**
     * Copies a JSON array into a list in index order, converting nested arrays to lists and nested
     * objects to maps; a null array yields null.
     */
    public static List jsonArrayToList(JSONArray array) throws JSONException {
        if (array == null) {
            return null;
        }
        List list = new ArrayList(array.length());
        for (int i = 0; i < array.length(); i++) {
            // Scalar values, including JSONObject.NULL for a JSON null, are added unchanged.
            Object value = array.get(i);
            if (value instanceof JSONArray) {
                value = jsonArrayToList((JSONArray) value);
                list.add(value);
            } else if (value instanceof JSONObject) {
                value = jsonObjectToMap((JSONObject) value);
                list.add(value);
            } else
                list.add(value);
        }
        return list;

    }

    /**
     * Copies every key into a HashMap, so the map's iteration order need not match the JSON text;
     * nested values are converted recursively, as in jsonArrayToList.
     */
    public static Map<String, Object> jsonObjectToMap(JSONObject jsonObject) throws JSONException {
        if (jsonObject == null) {
            return null;
        }
        Map<String, Object> map = new HashMap<>(jsonObject.length());
        Iterator<String> keys = jsonObject.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            Object value = jsonObject.get(key);
            if (value instanceof JSONArray) {
                value = jsonArrayToList((JSONArray) value);
                map.put(key, value);

            } else if (value instanceof JSONObject) {
                value = jsonObjectToMap((JSONObject) value);
                map.put(key, value);
            } else {
                map.put(key, value);
            }
        }
        return map;
    }

    /**
     * INSTANCE is created when this holder class is first initialised, which the first getInstance
     * call triggers.
     */
    public static class InstanceHolder {
        public static final MessageHelper INSTANCE = new MessageHelper();
    }


    /**
     * 收集消息id
     */
    public static Set<String> collectIds(Collection<IMMessage> messages){
        // Null or empty input yields a new empty set rather than null.
        if(CollectionUtils2.isNullOrEmpty(messages)){
            return new HashSet<>(0);
        }

        // The capacity is twice the message count (for example, 10 messages give 20) to limit
        // rehashing, and duplicate ids collapse into one entry.
        Set<String> set = new HashSet<>(messages.size() << 1);
        for(IMMessage message : messages){
            set.add(message.getId());
        }
        return set;
    }
}
