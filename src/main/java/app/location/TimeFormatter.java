/*
 * Formats millisecond timestamps through one shared SimpleDateFormat, swapping its pattern per
 * call; synchronized because that formatter keeps mutable state.
 */
package app.location;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class TimeFormatter {
    public static SimpleDateFormat formatter;

    public static synchronized String format(long timestamp, String pattern) {
        if (TextUtils.isEmpty(pattern)) {
            pattern = "yyyy-MM-dd HH:mm:ss";
        }
        if (formatter == null) {
            try {
                formatter = new SimpleDateFormat(pattern, Locale.CHINA);
            } catch (Throwable e) {
                // Ignore
            }
        } else {
            formatter.applyPattern(pattern);
        }
        // "NULL" comes back when construction threw, and the next call retries it.
        return formatter == null ? "NULL" : formatter.format(Long.valueOf(timestamp));
    }
}
