package app.util;

import com.alibaba.fastjson.TypeReference;

import util.json.FastJsonUtils;

/** FastJsonUtils under the name these callers use, also taking a fastjson TypeReference. */
public class JsonUtils extends FastJsonUtils {
    public static <T> T parseObjectType(String jsonString, TypeReference<T> type) {
        return FastJsonUtils.parseObjectType(jsonString, type.getType());
    }
}
