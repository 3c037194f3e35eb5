// Stand-in for the Weex SDK (not served by any registry): converts attribute values to numbers, booleans and strings, and reads a bundle's banner comment.
package com.taobao.weex.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WXUtils {
    private static final Pattern BANNER = Pattern.compile("^\\s*/\\*!?\\s*(\\{[\\s\\S]*?\\})\\s*\\*/");

    public static float getFloat(Object value) {
        return getFloat(value, Float.NaN);
    }

    public static float getFloat(Object value, float defaultValue) {
        if (value == null) {
            return defaultValue;
        }
        if (value instanceof Number) {
            return ((Number) value).floatValue();
        }
        // Only a "px" suffix is cut off here; Weex's version also accepts values in "wx" units and
        // converts them.
        String text = value.toString().trim();
        if (text.endsWith("px")) {
            text = text.substring(0, text.length() - 2);
        }
        try {
            return Float.parseFloat(text);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public static Integer getInteger(Object value, Integer defaultValue) {
        if (value == null) {
            return defaultValue;
        }
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        float parsed = getFloat(value, Float.NaN);
        return Float.isNaN(parsed) ? defaultValue : Integer.valueOf((int) parsed);
    }

    public static int getInt(Object value) {
        return getInteger(value, 0);
    }

    public static Boolean getBoolean(Object value, Boolean defaultValue) {
        if (value == null) {
            return defaultValue;
        }
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        String text = value.toString().trim();
        if ("true".equalsIgnoreCase(text)) {
            return Boolean.TRUE;
        } else if ("false".equalsIgnoreCase(text)) {
            return Boolean.FALSE;
        }
        return defaultValue;
    }

    public static String getString(Object value, String defaultValue) {
        return value == null ? defaultValue : value.toString();
    }

    /** The JSON object in the comment that opens a bundle, e.g. {"digest":"..."}; null when there is none. */
    public static String getBundleBanner(String content) {
        if (content == null) {
            return null;
        }
        Matcher matcher = BANNER.matcher(content);
        return matcher.find() ? matcher.group(1) : null;
    }
}
