package com.brisatix.smart.order.util;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class NumberUtil {

    /**
     * 商品数量格式化
     *
     * @param count 商品数量
     * @return 格式化后的数量
     */
    public static String formatGoodCount(float count) {
        // "0.##" drops trailing zeros and keeps at most two decimals, so 2.50f gives "2.5" and 3f
        // gives "3".
        DecimalFormat decimalFormat = new DecimalFormat("0.##");
        return decimalFormat.format(count);
    }

    /**
     * 商品金额分格式化为元的内存显示
     * 不需要 / 100L, 已经是Long类型, 用BigDecimal按两位小数精确换算,否则运算后, 原始属于long, 丢失小数点是.00
     *
     * @param cent 商品金额分
     * @return 价格
     */
    public static String formatGoodPrice(long cent) {
        DecimalFormat decimalFormat = new DecimalFormat("0.##");
        // An exact two-decimal value keeps the fraction: 1999 cents gives "19.99", and 500 cents gives "5".
        return decimalFormat.format(BigDecimal.valueOf(cent, 2));
    }

    /**
     * 去除多余的0和无意义的.
     */
    public static String subZeroAndDot(String s) {
        // Only strings with a dot after the first character are trimmed: "1.500" becomes "1.5",
        // "2.0" becomes "2", and "100" is left as is.
        return s.indexOf(".") > 0 ? s.replaceAll("0+?$", "").replaceAll("[.]$", "") : s;
    }

    public static String toZhe(double zhe) {

        // 保留小数点后两位
        DecimalFormat decimalFormat = new DecimalFormat("#.##");
        // zhe * 10 换算为折数,再保留3位数,四舍五入
        BigDecimal rounded = new BigDecimal(zhe * 10).setScale(3, BigDecimal.ROUND_HALF_UP);
        return decimalFormat.format(rounded);
    }
}
