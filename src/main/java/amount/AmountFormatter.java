package amount;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;

/**
 * Money helpers. Amounts are kept in cents (fen) as longs and shown in yuan with two decimals
 * ("1234" cents shows as "12.34"); input typed in yuan is parsed back to cents. Also the hex
 * digests that callers use for keys, signatures and the login password.
 */
public class AmountFormatter {
    public static final BigDecimal HUNDRED = new BigDecimal(100);

    /** Cents to yuan with two decimals. */
    public static String formatAmount(long cents) {
        return BigDecimal.valueOf(cents).divide(HUNDRED, 2, RoundingMode.HALF_UP).toPlainString();
    }

    public static String formatAmount(String cents) {
        if (TextUtils.isEmpty(cents)) {
            return "0.00";
        }
        try {
            return new BigDecimal(cents.trim()).divide(HUNDRED, 2, RoundingMode.HALF_UP).toPlainString();
        } catch (NumberFormatException e) {
            return "0.00";
        }
    }

    public static String formatAmountString(String cents) {
        return formatAmount(cents);
    }

    public static String format(long cents) {
        return formatAmount(cents);
    }

    public static String format(String cents) {
        return formatAmount(cents);
    }

    public static String format(double cents) {
        return formatAmount(Math.round(cents));
    }

    public static String formatCents(Long cents) {
        return formatAmount(cents == null ? 0L : cents);
    }

    public static String formatFen(String cents) {
        return formatAmount(cents);
    }

    public static String getYuanByFen(long cents) {
        return formatAmount(cents);
    }

    public static String getYuanByFen(String cents) {
        return formatAmount(cents);
    }

    public static String toYuan(Long cents) {
        return formatAmount(cents == null ? 0L : cents);
    }

    /** Cents to yuan as a number (1234 gives 12.34). */
    public static double toYuan(long cents) {
        return toYuanDecimal(cents).doubleValue();
    }

    /** Cents to yuan, or a yuan text normalised to two decimals. */
    public static String formatYuan(long cents) {
        return formatAmount(cents);
    }

    public static String formatYuan(String yuan) {
        return normalizeAmount(yuan);
    }

    public static Double centsToYuan(Long cents) {
        return cents == null ? 0d : BigDecimal.valueOf(cents).divide(HUNDRED, 2, RoundingMode.HALF_UP).doubleValue();
    }

    public static double centsToYuan(long cents) {
        return BigDecimal.valueOf(cents).divide(HUNDRED, 2, RoundingMode.HALF_UP).doubleValue();
    }

    public static double fromCents(long cents) {
        return centsToYuan(cents);
    }

    public static BigDecimal toYuanDecimal(long cents) {
        return BigDecimal.valueOf(cents).divide(HUNDRED, 2, RoundingMode.HALF_UP);
    }

    /** Yuan text to cents; empty or invalid text is 0. */
    public static long parseAmount(String yuan) {
        if (TextUtils.isEmpty(yuan)) {
            return 0L;
        }
        try {
            return new BigDecimal(yuan.trim()).multiply(HUNDRED).setScale(0, RoundingMode.HALF_UP).longValue();
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    public static long parse(String yuan) {
        return parseAmount(yuan);
    }

    public static long parseCents(String yuan) {
        return parseAmount(yuan);
    }

    public static long toCents(String yuan) {
        return parseAmount(yuan);
    }

    /** Yuan text with two decimals ("12.3" → "12.30"), "0.00" for empty or invalid text. */
    public static String normalizeAmount(String yuan) {
        if (TextUtils.isEmpty(yuan)) {
            return "0.00";
        }
        try {
            return new BigDecimal(yuan.trim()).setScale(2, RoundingMode.HALF_UP).toPlainString();
        } catch (NumberFormatException e) {
            return "0.00";
        }
    }

    /** "12.30" → "12.3", "12.00" → "12": the shortest form of a yuan text. */
    public static String formatDisplayAmount(String yuan) {
        try {
            return new BigDecimal(yuan).stripTrailingZeros().toPlainString();
        } catch (RuntimeException e) {
            return yuan;
        }
    }

    public static String format(Double value, int decimals) {
        return format(value == null ? 0d : value, decimals, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    /** value rounded to decimals places with the given BigDecimal rounding mode. */
    public static BigDecimal format(double value, int decimals, int roundingMode) {
        return BigDecimal.valueOf(value).setScale(decimals, RoundingMode.valueOf(roundingMode));
    }

    public static String formatNumber(double value, String pattern) {
        return new DecimalFormat(pattern).format(value);
    }

    /** A number with at most two decimals and no trailing zeros: 0.6000000000000001 reads as 0.6. */
    public static String formatNumber(double value) {
        return formatNumber(value, "0.##");
    }

    public static String formatNumberString(String value, String pattern) {
        try {
            return new DecimalFormat(pattern).format(new BigDecimal(value.trim()));
        } catch (RuntimeException e) {
            return value;
        }
    }

    public static double divide(long value, int divisor, int decimals) {
        return BigDecimal.valueOf(value).divide(BigDecimal.valueOf(divisor), decimals, RoundingMode.HALF_UP).doubleValue();
    }

    public static double multiply(float a, float b) {
        return new BigDecimal(Float.toString(a)).multiply(new BigDecimal(Float.toString(b))).doubleValue();
    }

    public static boolean isNumeric(String text) {
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        try {
            new BigDecimal(text.trim());
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public static String digestHex(String algorithm, String text) {
        try {
            byte[] bytes = MessageDigest.getInstance(algorithm).digest((text == null ? "" : text).getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : bytes) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String md5(String text) {
        return digestHex("MD5", text);
    }

    public static String digest(String text) {
        return md5(text);
    }

    public static String hash(String text) {
        return md5(text);
    }

    /** The login password as it is sent: its MD5 in lower-case hex. */
    public static String encrypt(String password) {
        return md5(password);
    }

    /** A file name for a URL (its MD5), the same for the same URL. */
    public static String toFileName(String url) {
        return md5(url);
    }

    /** A cache key for a type string. */
    public static String toKey(String type) {
        return md5(type);
    }
}
