package com.brisatix.smart.order.util;

/** Text helpers of the ordering screens. */
public class StringUtil {
    /** At most len characters, "..." marking a cut. */
    public static String subStrByLen(String text, int len) {
        if (text == null || text.length() <= len) {
            return text;
        }
        return text.substring(0, Math.max(0, len - 3)) + "...";
    }
}
