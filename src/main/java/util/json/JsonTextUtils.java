/*
 * Helpers for building, checking, converting and pretty-printing JSON text with org.json and Gson.
 * formatQuery turns a query string into a map, serializes it through GsonHelper and passes the
 * result to format. format inserts line breaks and tab indentation one character at a time. The
 * type checks read only the first value and return false on parse errors. The map converters copy
 * one level of keys and keep what was collected before an error.
 */
package util.json;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Json转换、清洗工具
 */
public class JsonTextUtils {

    public static String toJsonPair(String key, String value) {
        // For key "a" and value "b" this gives {"a":"b"}. The value is always written as a JSON
        // string.
        return String.format("{\"%s\":\"%s\"}", key, value);
    }

    /**
     * 将url中的参数，使用map构建json格式的字符串，再格式化一遍
     *
     * @param query key=value&key2=value2 的键值对参数
     * @return 格式化后的json字符串
     */
    public static String formatQuery(String query) {
        // Null or empty input returns null rather than an empty object.
        if (TextUtils.isEmpty(query)) {
            return null;
        }

        Map<String, String> params = new HashMap<>();

        String[] kvs = query.split("&");
        for (String kv : kvs) {
            // Only pieces that split into exactly two parts are kept. "a" and "a=b=c" are dropped,
            // and so is "a=", because split discards the trailing empty string.
            String[] s = kv.split("=");
            if (s.length == 2) {
                // A repeated key keeps its last value, and HashMap gives no guarantee of keeping
                // the query's key order.
                params.put(s[0].trim(), s[1].trim());
            }
        }

        // All values become JSON strings. For example, "a=1&b=2" serializes as {"a":"1","b":"2"}
        // in some key order, which format then splits over lines.
        return format(GsonHelper.toJson(params));
    }

    public static String indent(int number) {
        // One tab per level. Zero or a negative count yields an empty string.
        StringBuffer result = new StringBuffer();
        for (int i = 0; i < number; i++) {
            result.append('\t');
        }

        return result.toString();
    }

    public static boolean isJsonArray(String jsonStr) {
        Object json = null;
        try {
            // nextValue reads only the first value, so text after it is not checked. A parse error
            // is printed and leaves json null.
            json = new JSONTokener(jsonStr).nextValue();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // A null json from a failed parse makes this false.
        return json instanceof JSONArray;
    }

    public static boolean isJsonObject(String jsonStr) {
        Object json = null;
        try {
            json = new JSONTokener(jsonStr).nextValue();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return json instanceof JSONObject;
    }

    public static boolean isJsonLike(String jsonStr) {
        Object json = null;
        try {
            json = new JSONTokener(jsonStr).nextValue();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return (json instanceof JSONObject || json instanceof JSONArray);
    }

    public static List<Map<String, Object>> toMapList(JSONArray jsonArray) {
        // Every element must be a JSONObject. Any other element throws, which ends the loop and
        // returns the maps gathered so far.
        List<Map<String, Object>> list = new ArrayList<>();
        try {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jo = jsonArray.getJSONObject(i);

                Iterator<String> iterator = jo.keys();

                Map<String, Object> map = new HashMap<>();

                while (iterator.hasNext()) {
                    String key = iterator.next();
                    // Values are copied as they are, so nested objects and arrays stay org.json
                    // JSONObject and JSONArray instances.
                    map.put(key, jo.get(key));
                }

                list.add(map);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return list;
    }

    public static Map<String, Object> toMap(JSONObject jsonObject) {
        Map<String, Object> map = new HashMap<>();
        try {
            Iterator<String> iterator = jsonObject.keys();

            while (iterator.hasNext()) {
                String key = iterator.next();
                map.put(key, jsonObject.get(key));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return map;
    }

    /**
     * 将json格式的字符串转换成易于阅读的格式
     *
     * @param jsonStr 待换行的json数据
     * @return 格式化之后的字符串
     */
    public static String format(String jsonStr) {
        if (TextUtils.isEmpty(jsonStr)) {
            return null;
        }

        // Current nesting depth, used for the number of tabs after each line break.
        int level = 0;
        StringBuffer jsonForMatStr = new StringBuffer();
        // 上一个输入字符，用于识别空数组 []
        char previous = '\0';
        // Trace for {"a":[1,2]}: the result is "{", then "\t"a": [", then "\t\t1,", then "\t\t2",
        // then "\t]" and "}", each on its own line.
        for (int i = 0, len = jsonStr.length(); i < len; i++) {
            char c = jsonStr.charAt(i);
            if ('{' == c) {
                level++;
                jsonForMatStr.append(c + "\n");
                jsonForMatStr.append(indent(level));
            } else if ('}' == c) {
                level--;
                jsonForMatStr.append("\n");
                jsonForMatStr.append(indent(level));
                jsonForMatStr.append(c);
            } else if (',' == c) {
                jsonForMatStr.append(c + "\n");
                jsonForMatStr.append(indent(level));
            } else if (':' == c) {
                jsonForMatStr.append(c + " ");
            } else if ('[' == c) {
                // A '[' as the final character stops formatting without being appended.
                if (i == len - 1) {
                    break;
                }

                level++;
                char next = jsonStr.charAt(i + 1);

                // For "[]" no break is added here. The following ']' sees previous '[' and is
                // appended directly, and the level change on each side cancels out.
                if (next == ']') {
                    jsonForMatStr.append(c);
                } else {
                    jsonForMatStr.append(c + "\n");
                    jsonForMatStr.append(indent(level));
                }
            } else if (']' == c) {
                level--;
                if (previous == '[') {
                    jsonForMatStr.append(c);
                } else {
                    jsonForMatStr.append("\n" + indent(level) + c);
                }
            } else {
                jsonForMatStr.append(c);
            }
            // Holds the raw input character, which is what lets ']' detect an empty array.
            previous = c;
        }

        return jsonForMatStr.toString().replace(" //", "//");
    }
}
