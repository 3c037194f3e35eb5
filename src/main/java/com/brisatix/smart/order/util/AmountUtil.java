/*
 * Converts money between fen and yuan with BigDecimal and half-up rounding, and formats amounts
 * and discount rates as plain strings. All conversions divide or multiply by 100; they differ only
 * in scale and in how the result is truncated or formatted.
 */
package com.brisatix.smart.order.util;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class AmountUtil {
    private static final BigDecimal moneyBigDecimal = new BigDecimal(100);
    private final static int ROUND_MODE = BigDecimal.ROUND_HALF_UP;
    private final static int SCALE = 2;

    /**
     * 默认获取两位精度
     */
    public static String changeF2Y(long f) {
        // The scale is fixed at two decimals, so 1234 gives "12.34", 5 gives "0.05" and 0 gives
        // "0.00".
        return new BigDecimal(f)
                .divide(new BigDecimal(100), SCALE, ROUND_MODE)
                .toPlainString();
    }

    /**
     * 分转元，只保留整数部分
     */
    public static long changeF2Y(String f) {
        // longValue drops the fraction after the two-decimal division, so "1299" gives 12. A
        // non-numeric string throws NumberFormatException.
        return new BigDecimal(f)
                .divide(new BigDecimal(100), SCALE, ROUND_MODE)
                .longValue();
    }

    /**
     * 默认获取一位精度
     */
    public static String changeF2YWithSingleScale(long f) {
        // DecimalFormat "#.#" keeps at most one decimal and drops a trailing zero: 1250 gives
        // "12.5", 1200 gives "12" and 1234 gives "12.3".
        BigDecimal bigDecimal = new BigDecimal(f)
                .divide(new BigDecimal(100), SCALE, ROUND_MODE);
        DecimalFormat decimalFormat = new DecimalFormat("#.#");
        return decimalFormat.format(bigDecimal.setScale(SCALE, ROUND_MODE));
    }

    /**
     * 分转元，沿用被除数的精度
     */
    public static String defaultScaleChangeF2Y(long f) {
        // This divide overload keeps the dividend's scale, which is 0 for a long, so the result is
        // a whole number: 1250 gives "13" (half-up) and 1249 gives "12".
        return new BigDecimal(f)
                .divide(new BigDecimal(100), BigDecimal.ROUND_HALF_UP)
                .toPlainString();
    }

    /**
     * 元转分
     */
    public static long changeY2F(String y) {
        if(TextUtils.isEmpty(y)){
            return 0;
        }
        // An empty string counts as 0. longValue truncates sub-fen digits, so "1.239" gives 123.
        return new BigDecimal(y).multiply(moneyBigDecimal).longValue();
    }

    /**
     * 如果大于0就是1，如果等于0就是0，如果小于0就是-1，如果为空则认为是0
     */
    public static int compare(String a, String b) {
        // Empty values are treated as "0". compareTo ignores scale, so "1.0" and "1" compare as 0.
        if (TextUtils.isEmpty(a)) {
            a = "0";
        }
        if (TextUtils.isEmpty(b)) {
            b = "0";
        }
        BigDecimal bigDecimalA = new BigDecimal(a);
        BigDecimal bigDecimalB = new BigDecimal(b);
        return bigDecimalA.compareTo(bigDecimalB);
    }

    /**
     * 将折扣率 (value * 100 / 1000) 格式化为两位小数
     *
     * @param value long 折扣率
     */
    public static String formatDiscountRate(long value) {
        // For example, 85 becomes 8500 / 1000 = "8.50".
        value = value * 100;
        BigDecimal bigDecimalA = new BigDecimal(value);
        BigDecimal bigDecimalB = new BigDecimal(1000);
        BigDecimal divide = bigDecimalA.divide(bigDecimalB, 2, ROUND_MODE);//截取精度
        divide = divide.setScale(2, ROUND_MODE);
        return divide.toPlainString();
    }

    public static String formatMoney(String money) {
        // The value is rounded to two decimals, so "3.456" gives "3.46" and "3" gives "3.00".
        BigDecimal bigDecimalA = new BigDecimal(money);
        bigDecimalA = bigDecimalA.setScale(2, ROUND_MODE);
        return bigDecimalA.toPlainString();
    }
}
