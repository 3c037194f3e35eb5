package converter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Beans to route and request parameters and back. convert / toParams give the bean's JSON form
 * as a map (nested beans become maps); toMap gives its own fields as they are; fromMap builds a
 * bean from such a map.
 */
public class ParamConverter {
    public static final Gson gson = new Gson();

    public static Map<String, Object> convert(Object bean) {
        if (bean == null) {
            return new HashMap<>();
        }
        Map<String, Object> map = gson.fromJson(gson.toJson(bean), new TypeToken<LinkedHashMap<String, Object>>() {
        }.getType());
        return map == null ? new HashMap<String, Object>() : map;
    }

    public static Map<String, Object> toParams(Object bean) {
        return convert(bean);
    }

    /** The bean's non-static fields (its class and superclasses) with their current values. */
    public static Map<String, Object> toMap(Object bean) {
        Map<String, Object> map = new LinkedHashMap<>();
        if (bean == null) {
            return map;
        }
        for (Class<?> type = bean.getClass(); type != null && type != Object.class; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) || field.isSynthetic() || map.containsKey(field.getName())) {
                    continue;
                }
                try {
                    field.setAccessible(true);
                    map.put(field.getName(), field.get(bean));
                } catch (IllegalAccessException | RuntimeException e) {
                    // A field that cannot be read is left out.
                }
            }
        }
        return map;
    }

    public static <T> T fromMap(Map<?, ?> map, Class<T> type) {
        return map == null ? null : gson.fromJson(gson.toJson(map), type);
    }
}
