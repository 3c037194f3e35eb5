package app.config4;

import java.text.DecimalFormat;

/**
 * App-wide values: the amount formats of the money screens and the once-per-process flag of the
 * display-metrics log.
 */
public class AppConstants {

    /**
     * Amount with thousands separators and two decimals: 1234.5 gives "1,234.50".
     */
    public static final DecimalFormat amountFormat = new DecimalFormat("#,##0.00");

    /**
     * Amount with two decimals and no separators: 1234.5 gives "1234.50".
     */
    public static final DecimalFormat plainAmountFormat = new DecimalFormat("0.00");

    /**
     * Set once the display metrics have been logged with a font scale of 1.
     */
    public static boolean loggingEnabled;
}
