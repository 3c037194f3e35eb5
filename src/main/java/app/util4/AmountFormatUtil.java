/*
 * Thin static wrappers that turn a double or a numeric string into text through AmountFormatter.
 * Each input kind takes either a caller-given pattern or one of two fixed patterns, and no state
 * is kept between calls.
 */
package app.util4;

import amount.AmountFormatter;

public class AmountFormatUtil {

    public static final String DEFAULT_PATTERN = "##0.00";

    public static final String DECIMAL_PATTERN = "#0.00";

    /**
     * Goes through formatAmountWithPattern, so DEFAULT_PATTERN and a custom pattern reach
     * AmountFormatter.formatNumber by the same path.
     */
    public static String formatAmount(double amount) {
        return AmountFormatUtil.formatAmountWithPattern(amount, DEFAULT_PATTERN);
    }

    public static String formatAmountWithPattern(double amount, String pattern) {
        return AmountFormatter.formatNumber(amount, pattern);
    }

    /**
     * The string twin of formatAmount; AmountFormatter.formatNumberString parses and formats the
     * text.
     */
    public static String formatAmountString(String amount) {
        return AmountFormatUtil.formatStringWithPattern(amount, DEFAULT_PATTERN);
    }

    public static String formatStringWithPattern(String amount, String pattern) {
        return AmountFormatter.formatNumberString(amount, pattern);
    }

    /**
     * Calls AmountFormatter with DECIMAL_PATTERN directly instead of going through
     * formatAmountWithPattern.
     */
    public static String formatDecimal(double amount) {
        return AmountFormatter.formatNumber(amount, DECIMAL_PATTERN);
    }

    public static String formatDecimalString(String amount) {
        return AmountFormatter.formatNumberString(amount, DECIMAL_PATTERN);
    }

}
