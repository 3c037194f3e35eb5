package dateutil;

import androidx.core.util.Pair;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Date helpers. Dates travel as "yyyy-MM-dd" text and times as epoch milliseconds. A business
 * day may be shifted by an offset in hours: with offset h the day "d" runs from d h:00 to the next
 * day h:00 (exclusive), and every range below is [start, end] with end one millisecond before
 * the next start. An offset below 0 (the bank-card pages' default, -1) is the plain day, 0:00 to 24:00.
 */
public class DateUtils {
    public static final String DEFAULT_DATE_FORMAT = "yyyy-MM-dd";
    public static final long DAY = TimeUnit.DAYS.toMillis(1);
    public static final long HOUR = TimeUnit.HOURS.toMillis(1);

    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    public static final SimpleDateFormat MONTH_DAY_FORMAT = new SimpleDateFormat("MM/dd", Locale.CHINA);
    public static final SimpleDateFormat TIME_FORMAT = new SimpleDateFormat("HH:mm", Locale.CHINA);
    public static final SimpleDateFormat RANGE_FORMAT = new SimpleDateFormat("MM/dd HH:mm", Locale.CHINA);
    public static final SimpleDateFormat YEAR_FORMAT = new SimpleDateFormat("yyyy", Locale.CHINA);
    public static final SimpleDateFormat MINUTE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);

    public static final DateFormat dateFormat = DATE_FORMAT;
    public static final SimpleDateFormat fullDateFormat = DATE_FORMAT;
    public static final SimpleDateFormat dateTimeFormat = MINUTE_FORMAT;
    public static final SimpleDateFormat startMonthFormat = MONTH_DAY_FORMAT;
    public static final SimpleDateFormat dayFormat = TIME_FORMAT;
    public static final SimpleDateFormat rangeFormat = RANGE_FORMAT;
    public static final SimpleDateFormat yearMonthFormat = YEAR_FORMAT;

    public static String format(long time, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
    }

    public static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /** Now, in the pattern. */
    public static String format(String pattern) {
        return format(System.currentTimeMillis(), pattern);
    }

    public static String format(Date date) {
        return format(date, DEFAULT_DATE_FORMAT);
    }

    public static String formatNow(String pattern) {
        return format(pattern);
    }

    public static long now() {
        return System.currentTimeMillis();
    }

    public static String formatDate(long time) {
        return format(time, DEFAULT_DATE_FORMAT);
    }

    /** The date of time in the pattern, or as yyyy-MM-dd when the pattern is empty. */
    public static String formatDate(long time, String pattern) {
        return format(time, pattern == null || pattern.isEmpty() ? DEFAULT_DATE_FORMAT : pattern);
    }

    /** A yyyy-MM-dd date shown as "MM月dd日"; other text is kept. */
    public static String formatDate(String date) {
        try {
            return format(parse(date, DEFAULT_DATE_FORMAT), "MM月dd日");
        } catch (RuntimeException e) {
            return date;
        }
    }

    public static String parseDate(String date) {
        return formatDate(date);
    }

    public static String getDay(long time) {
        return formatDate(time);
    }

    /** Time of day, "HH:mm". */
    public static String formatTime(long time) {
        return format(time, "HH:mm");
    }

    public static String formatTime(Long time) {
        return formatTime(time == null ? 0L : time);
    }

    public static String formatShortTime(long time) {
        return formatTime(time);
    }

    public static String formatLongTime(long time) {
        return format(time, "MM-dd HH:mm");
    }

    public static String formatToday(long time) {
        return formatTime(time);
    }

    public static String formatDateTime(long time) {
        return format(time, "yyyy-MM-dd HH:mm");
    }

    /** To the second ("yyyy-MM-dd HH:mm:ss"), as the account book's filter reads its times back. */
    public static String formatTimestamp(Long time) {
        return format(time == null ? 0L : time, "yyyy-MM-dd HH:mm:ss");
    }

    public static String markTime(long time) {
        return formatDateTime(time);
    }

    public static String parseTime(long time) {
        return formatDateTime(time);
    }

    public static String formatExpireTime(long time) {
        return format(time, "MM月dd日 HH:mm");
    }

    public static String formatExpireTime(String time) {
        try {
            return formatExpireTime(Long.parseLong(time));
        } catch (NumberFormatException e) {
            return time;
        }
    }

    public static String getCurrentTime() {
        return format("yyyy-MM-dd HH:mm:ss");
    }

    public static String getToday() {
        return format(DEFAULT_DATE_FORMAT);
    }

    public static String today() {
        return getToday();
    }

    public static String todayDate() {
        return getToday();
    }

    public static String currentDate() {
        return getToday();
    }

    public static String getCurrentDate() {
        return getToday();
    }

    public static String formatTomorrow(SimpleDateFormat format) {
        return format.format(new Date(System.currentTimeMillis() + DAY));
    }

    public static boolean isToday(long time) {
        return formatDate(time).equals(getToday());
    }

    public static long getStartOfDay() {
        return startOfDay(System.currentTimeMillis());
    }

    public static long startOfDay(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /** Whole days that time's day lies after now's (1 is tomorrow; negative when time is earlier). */
    public static long daysBetween(long time, long now) {
        return (startOfDay(time) - startOfDay(now)) / DAY;
    }

    /** Whole hours between two times, ignoring which comes first. */
    public static long diff(long a, long b) {
        return Math.abs(a - b) / HOUR;
    }

    public static Date parse(String text, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(text);
        } catch (ParseException e) {
            throw new IllegalArgumentException("Unparseable date: " + text, e);
        }
    }

    /** The last millisecond of the date's day. */
    public static Date adjustEndDate(Date date) {
        return new Date(startOfDay(date.getTime()) + DAY - 1);
    }

    public static long parseMillis(String dateTime) {
        return parse(dateTime, "yyyy-MM-dd HH:mm:ss").getTime();
    }

    public static long parseDateMillis(String date) {
        return parse(date, date != null && date.length() > 10 ? "yyyy-MM-dd HH:mm:ss" : DEFAULT_DATE_FORMAT).getTime();
    }

    public static Calendar parseCalendar(String text, String pattern) {
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(new SimpleDateFormat(pattern, Locale.CHINA).parse(text));
        } catch (ParseException | RuntimeException e) {
            // Text that does not parse leaves the calendar at now.
        }
        return calendar;
    }

    public static Calendar parseCalendar(String date) {
        return parseCalendar(date, DEFAULT_DATE_FORMAT);
    }

    public static Calendar parseDate(String text, String pattern) {
        return parseCalendar(text, pattern);
    }

    /** -1, 0 or 1 as the first yyyy-MM-dd date is before, on or after the second. */
    public static int compare(String first, String second) {
        return Integer.signum(parse(first, DEFAULT_DATE_FORMAT).compareTo(parse(second, DEFAULT_DATE_FORMAT)));
    }

    /**
     * How far back the first date lies from the second: 1 when it is earlier, 0 the same day, -1
     * later (the account book compares the day shown with the earliest day it may show).
     */
    public static int compareDates(String first, String second) {
        return compare(second, first);
    }

    /** -1, 0 or 1 as year1/month1 is before, equal to or after year2/month2. */
    public static int compareMonth(int year1, int month1, int year2, int month2) {
        return Integer.signum(Integer.compare(year1 * 12 + month1, year2 * 12 + month2));
    }

    public static String addDays(String date, int days) {
        Calendar calendar = parseCalendar(date);
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return format(calendar.getTime());
    }

    public static String offsetDate(String date, int days) {
        return addDays(date, days);
    }

    public static String getDateFromToday(int days) {
        return addDays(getToday(), days);
    }

    public static String dateWithOffset(int days) {
        return getDateFromToday(days);
    }

    /** Today moved by amount of the Calendar field (e.g. Calendar.MONTH, -6). */
    public static String getRelativeMonthDate(int field, int amount) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(field, amount);
        return format(calendar.getTime());
    }

    public static String offsetFromNow(int field, int amount) {
        return getRelativeMonthDate(field, amount);
    }

    /** The business day of the date shifted by offsetHours. */
    public static Pair<Long, Long> getDayRange(String date, int offsetHours) {
        long start = parse(date, DEFAULT_DATE_FORMAT).getTime() + Math.max(offsetHours, 0) * HOUR;
        return new Pair<>(start, start + DAY - 1);
    }

    public static Pair<Long, Long> getDayRange(long time, int offsetHours) {
        return getDayRange(formatDate(time), offsetHours);
    }

    public static Pair<Long, Long> dayTimeRange(String date, int offsetHours) {
        return getDayRange(date, offsetHours);
    }

    public static Pair<Long, Long> dayTimeRange(String date, Integer offsetHours) {
        return getDayRange(date, offsetHours == null ? 0 : offsetHours);
    }

    public static Pair<Long, Long> timeRange(String date, int offsetHours) {
        return getDayRange(date, offsetHours);
    }

    public static Pair<Long, Long> getRangeMillis(String date, int offsetHours) {
        return getDayRange(date, offsetHours);
    }

    public static Pair<Long, Long> getTimeRange(String date, int offsetHours) {
        return getDayRange(date, offsetHours);
    }

    /** The business day (shifted by offsetHours) that time falls in. */
    public static Pair<Long, Long> getPeriodRange(long time, int offsetHours) {
        Pair<Long, Long> range = getDayRange(time, offsetHours);
        if (time < range.first) {
            range = new Pair<>(range.first - DAY, range.second - DAY);
        } else if (time > range.second) {
            range = new Pair<>(range.first + DAY, range.second + DAY);
        }
        return range;
    }

    public static Pair<Long, Long> getTimeRange(long time, int offsetHours) {
        return getPeriodRange(time, offsetHours);
    }

    public static Pair<Long, Long> getDateRange(long time, int offsetHours) {
        return getPeriodRange(time, offsetHours);
    }

    /**
     * The daily window from begin to end (times of day), moved by shiftHours when shift is set;
     * an end before the begin belongs to the next day when crossDay is set.
     */
    public static Pair<Date, Date> toTimeRange(Date begin, Date end, boolean shift, boolean crossDay, int shiftHours) {
        long start = begin.getTime();
        long stop = end.getTime();
        if (crossDay && stop < start) {
            stop += DAY;
        }
        if (shift) {
            start += shiftHours * HOUR;
            stop += shiftHours * HOUR;
        }
        return new Pair<>(new Date(start), new Date(stop));
    }

    /**
     * A card validity ("MM/YY", "MM/YYYY", "YYYY-MM", "YYYYMM" or "MMYY") as (year, month 1-12), or
     * null when it is none of these.
     */
    public static Pair<Integer, Integer> parseValidityPair(String validity) {
        if (validity == null) {
            return null;
        }
        String text = validity.trim();
        try {
            int year;
            int month;
            if (text.matches("\\d{1,2}/\\d{2}(\\d{2})?")) {
                String[] parts = text.split("/");
                month = Integer.parseInt(parts[0]);
                year = Integer.parseInt(parts[1]);
            } else if (text.matches("\\d{4}-\\d{1,2}")) {
                String[] parts = text.split("-");
                year = Integer.parseInt(parts[0]);
                month = Integer.parseInt(parts[1]);
            } else if (text.matches("\\d{6}")) {
                year = Integer.parseInt(text.substring(0, 4));
                month = Integer.parseInt(text.substring(4));
            } else if (text.matches("\\d{4}")) {
                month = Integer.parseInt(text.substring(0, 2));
                year = Integer.parseInt(text.substring(2));
            } else {
                return null;
            }
            if (year < 100) {
                year += 2000;
            }
            return month >= 1 && month <= 12 ? new Pair<>(year, month) : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
