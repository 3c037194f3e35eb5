/*
 * Wraps fastjson parsing and serialization. Loading the class clears UseBigDecimal from fastjson's
 * global default parser features, which changes every later parse in the process that relies on
 * those defaults. parseObjectType passes the resulting mask explicitly. toJson passes values
 * through a filter that turns floating-point numbers into BigDecimal. Each parse method returns
 * null when no class or type is given.
 */
package util.json;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;
import com.alibaba.fastjson.serializer.ValueFilter;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.List;

public class FastJsonUtils {
    // 从全局默认解析特性中移除 UseBigDecimal，并保存结果
    public static int parserFeatures = JSON.DEFAULT_PARSER_FEATURE &= ~Feature.UseBigDecimal.getMask();

    public static ValueFilter bigDecimalFilter = new ValueFilter() {
        @Override
        public Object process(Object object, String name, Object value) {
            if (value instanceof BigDecimal || value instanceof Double || value instanceof Float) {
                double d = ((Number) value).doubleValue();
                // NaN and infinities have no BigDecimal form, so such Double and Float values are
                // returned unchanged.
                if (!(value instanceof BigDecimal) && (Double.isNaN(d) || Double.isInfinite(d))) {
                    return value;
                }
                // Built from toString rather than from the double, so 0.1f becomes exactly 0.1
                // instead of its long binary expansion.
                return new BigDecimal(value.toString());
            }
            return value;
        }
    };

    public static <T> List<T> parseList(String jsonString, Class<T> cls) {
        if (cls == null) {
            return null;
        }

        return JSON.parseArray(jsonString, cls);
    }

    public static <T> T parseObject(String jsonString, Class<T> cls) {
        if (cls == null) {
            return null;
        }

        return JSON.parseObject(jsonString, cls);
    }

    public static <T> T parseObjectType(String jsonString, Type type) {
        if (type == null) {
            return null;
        }

        return JSON.parseObject(jsonString, type, parserFeatures);
    }

    public static String toJson(Object object) {
        return JSON.toJSONString(object, bigDecimalFilter);
    }
}
