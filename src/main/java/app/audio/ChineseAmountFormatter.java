/*
 * Turns a string of ASCII digits, optionally with a dot, into an uppercase Chinese amount ending
 * in 元. formatYuan splits off the digits after the first dot and sends the integer part to
 * formatWithUnits. formatWithUnits uses splitIntoGroups to cut the integer part into four-digit
 * groups from the right and spells each group with formatSection. It then appends 万, 亿 or 兆 by
 * group position, pads 零 for short groups, and merges zeros through collapseZeros. The decimal
 * digits are read one by one by formatDecimalPart after 点. Every digit becomes an array index by
 * subtracting '0', so any other character breaks the lookup.
 */
package app.audio;

import java.util.ArrayList;
import java.util.List;

/**
 * 金额转语
 */
public class ChineseAmountFormatter {
    public static String collapseZeros(StringBuffer buffer) {
        // A run of 零 becomes one 零, and a 零 at the front is then dropped; a 零 at the end is kept.
        return buffer.toString().replaceAll("零+", "零").replaceAll("^零+", "");
    }

    public static String digitsToChinese(String digits) {
        // 不处理 0 开头字符 便于处理0
        String[] ch = {"零", "壹", "贰", "叁", "肆", "伍", "陆", "柒", "捌", "玖"};
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < digits.length(); i++)
            buffer.append(ch[digits.charAt(i) - 48]);
        return buffer.toString();
    }

    public static List<String> splitIntoGroups(String digits) {
        List<String> groups = new ArrayList<>();
        // 后续代码 content 均从高位开始截取 所以 倒序
        StringBuffer content = new StringBuffer(digits).reverse();
        int start = 0;
        int end = 4;
        // Groups come out lowest first: "1234567" reverses to "7654321", giving "4567" and then
        // "123"; an all-zero group such as "0000" becomes "", which callers skip.
        for (; end < content.length(); start += 4, end += 4) {
            StringBuffer group = new StringBuffer(content.subSequence(start, end)).reverse();
            // 去掉高位的零
            while (group.length() > 0 && group.charAt(0) == 48) {
                group.deleteCharAt(0);
            }
            groups.add(group.toString());
        }
        // Picks up the last one to four digits; when the length is a multiple of four, the loop
        // stops one group early and this branch adds the final full group.
        if (start < content.length()) {
            StringBuffer group = new StringBuffer(content.subSequence(start, content.length())).reverse();
            // 去掉高位的零
            while (group.length() > 0 && group.charAt(0) == 48) {
                group.deleteCharAt(0);
            }
            groups.add(group.toString());
        }
        return groups;
    }

    public static String formatWithUnits(String digits) {
        List<String> groups = splitIntoGroups(digits);
        String[] units = {"", "万", "亿", "兆"};
        StringBuffer result = new StringBuffer();
        for (int i = 0; i < groups.size(); i++) {
            String group = groups.get(i);
            if (group.length() != 0) {
                try {
                    // The 壹 prefix restores what formatSection strips from two-digit sections, but
                    // only below the top group: "100120000" gives groups "", "12", "1" and reads
                    // 壹亿零壹拾贰万, while "120000" stays 拾贰万.
                    result.insert(0, (i < groups.size() - 1 && group.length() == 2 && group.charAt(0) == '1' ? "壹" : "") + formatSection(group) + units[i]);
                } catch (Exception e) {

                }
            }
            // A group shorter than four digits had leading zeros stripped, so 零 goes in front of
            // it; on the top group this 零 is removed again by collapseZeros. Empty groups add
            // nothing, so "100000001" gives 壹亿零壹.
            if (group.length() < 4) {
                if (group.length() != 0) {
                    result.insert(0, "零");//总数小于1000， 前面补零
                }
            }
        }
        return collapseZeros(result);
    }

    // 适用于 元角分
    public static String formatYuan(String digits) {
        // Null or empty input gives null, not a string.
        if (digits == null || "".equals(digits)) {
            return null;
        }
        String decimal = "";
        if (digits.contains(".")) {
            int i = digits.indexOf(".");
            decimal = digits.substring(i + 1);
            digits = digits.substring(0, i);
        }
        //把整数部分转大写
        String integer;
        // The units stop at 兆, which covers four groups or 16 digits. Beyond that, the low 12
        // digits go through grouping and the rest are read digit by digit: "12345678901234567"
        // begins 壹贰叁肆伍兆.
        if (digits.length() > 16) {
            int i = digits.length() - 12;
            String n1 = digits.substring(i); //取出 低12位
            String n2 = digits.substring(0, i); //取出 其余高位
            String s1 = formatWithUnits(n1);
            String s2 = digitsToChinese(n2);
            integer = s2 + "兆" + s1;
        } else
            integer = formatWithUnits(digits);

        //处理 0.03 的情况
        if (digits.equals("0") && integer.equals("")) {
            integer = "零";
        }

        // Only "", "0" and "00" drop the decimal; "1.50" gives 壹点伍元.
        if (decimal.equals("") || decimal.equals("0") || decimal.equals("00")) {
            return integer + "元";
        } else return integer + "点" + formatDecimalPart(decimal) + "元";
    }

    // 格式化 0-9999 的数字
    public static String formatSection(String digits) {
        String[] ch = {"零", "壹", "贰", "叁", "肆", "伍", "陆", "柒", "捌", "玖"};
        String[] sectionUnit = {"", "拾", "佰", "仟"};

        boolean seenNonZero = false;
        StringBuilder buffer = new StringBuilder();
        int len = digits.length();
        // Walks from the lowest digit, and len - i - 1 is the place (0 ones up to 3 thousands);
        // zeros below the lowest nonzero digit are never written.
        for (int i = digits.length() - 1; i >= 0; i--) {
            // 0 的处理
            if (digits.charAt(i) == 48) {
                // 低位已有非零数字时 补一个零 并跳过连续的零
                if (seenNonZero) {
                    // One 零 stands for a whole run of inner zeros: "1001" gives 壹, then one 零,
                    // then 壹仟, so it reads 壹仟零壹.
                    buffer.insert(0, "零");
                    while (i > 0 && digits.charAt(--i) == 48) ;
                    i += 1;// i 此时 保存的是最外层 for 还有一次 i-- 所以这里 需要 +1 若是 下一层 不为0 最外层 就会 -1
                }

            }
            // 其它数字
            else {
                buffer.insert(0, ch[digits.charAt(i) - 48] + sectionUnit[len - i - 1]);
                seenNonZero = true;
            }
        }
        // An all-zero section reads as a single 零.
        if (buffer.length() == 0) {
            buffer.append("零");
        }


        String result = buffer.toString();
        return len == 2 ? result.replaceAll("壹拾", "拾") : result; // 两位数去掉开头的壹
    }

    public static String formatDecimalPart(String digits) {
        StringBuffer buffer = new StringBuffer();
        String[] ch = {"零", "壹", "贰", "叁", "肆", "伍", "陆", "柒", "捌", "玖"};
        for (int i = 0; i < digits.length(); i++) {
            buffer.append(ch[digits.charAt(i) - 48]);
        }
        String result = buffer.toString();
        // Only one trailing 零 is dropped: "50" gives 伍, "500" gives 伍零. formatYuan never passes ""
        // here, because it returns earlier for an empty decimal part.
        return result.substring(result.length() - 1).equals("零") ? result.substring(0, result.length() - 1) : result;
    }

}
