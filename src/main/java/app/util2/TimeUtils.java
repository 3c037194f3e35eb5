package app.util2;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Times in milliseconds since the epoch, as the IM messages and sessions carry them: the clock,
 * age checks against a limit, and the texts of the message and session lists.
 */
public class TimeUtils {
    public static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    public static long now() {
        return System.currentTimeMillis();
    }

    public static long currentTime() {
        return now();
    }

    /** The notices asked for are those before this moment (now). */
    public static long getSinceTimestamp() {
        return now();
    }

    /** Whether time lies at most limit ms in the past. */
    public static boolean isWithin(long limit, long time) {
        return now() - time <= limit;
    }

    public static boolean isWithinDuration(long limit, long time) {
        return isWithin(limit, time);
    }

    public static boolean isExpired(long limit, long time) {
        return !isWithin(limit, time);
    }

    public static boolean isWithinDays(int days, long time) {
        return isWithin(days * DAY_MILLIS, time);
    }

    /** Session list: "HH:mm" today, "昨天" yesterday, "MM-dd" this year, else "yyyy-MM-dd". */
    public static String formatTime(Context context, long time) {
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(time);
        Calendar today = Calendar.getInstance();
        if (sameDay(then, today)) {
            return format("HH:mm", time);
        }
        today.add(Calendar.DAY_OF_YEAR, -1);
        if (sameDay(then, today)) {
            return "昨天";
        }
        today.add(Calendar.DAY_OF_YEAR, 1);
        return format(then.get(Calendar.YEAR) == today.get(Calendar.YEAR) ? "MM-dd" : "yyyy-MM-dd", time);
    }

    /** Chat: "HH:mm" today, "MM-dd HH:mm" this year, else "yyyy-MM-dd HH:mm". */
    public static String formatMessageTime(Context context, long time) {
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(time);
        Calendar today = Calendar.getInstance();
        if (sameDay(then, today)) {
            return format("HH:mm", time);
        }
        return format(then.get(Calendar.YEAR) == today.get(Calendar.YEAR) ? "MM-dd HH:mm" : "yyyy-MM-dd HH:mm", time);
    }

    static boolean sameDay(Calendar a, Calendar b) {
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }

    static String format(String pattern, long time) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }
}
