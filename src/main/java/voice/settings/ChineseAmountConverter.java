/*
 * Converts a decimal amount string into Chinese uppercase numerals ending in 元. splitIntoGroups
 * cuts the integer part into four-digit groups from the right. convertFourDigits spells each group
 * with 拾, 佰 and 仟, and toChineseAmountWithUnits joins the groups with 万, 亿 and 兆, merging repeated
 * 零. Fraction digits are read one by one after 点, so 10050.5 becomes 壹万零伍拾点伍元.
 */
package voice.settings;

import java.util.ArrayList;
import java.util.List;

public class ChineseAmountConverter {

    public static String toChineseYuan(String amount) {

        // Null or empty input returns null; other input must hold only ASCII digits and at most
        // one point, since each digit indexes a table.
        if (amount == null || "".equals(amount)) {
            return null;
        }

        String result = "";
        String integer = amount; //整数部分
        String decimal = ""; //小数部分

        //整数和小数部分切割
        if (amount.contains(".")) {
            int index = amount.indexOf(".");
            decimal = amount.substring(index + 1); // 获取小数
            integer = amount.substring(0, index); // 整数部分
        }

        // The unit table ends at 兆, which covers four groups or 16 digits, so a 17-digit number
        // reads its first five digits one by one, then 兆, then the last 12 with units.
        if (integer.length() > 16) {
            // 超过16位时, 后12位按单位读, 前面逐位读并加兆
            String q = integer.substring(integer.length() - 12);
            String w = integer.substring(0, integer.length() - 12);
            String qResult = toChineseAmountWithUnits(q);
            result = digitsToChinese(w) + "兆" + qResult;
        } else {
            result = toChineseAmountWithUnits(integer);
        }

        // A zero integer part gives an empty group string, so this adds 零 to make 0.5 read 零点伍元.
        if (integer.equals("0") && !decimal.equals("") && result.equals("")) {
            result = "零";
        }

        // Fractions 0 and 00 count as none, so 5.00 reads 伍元.
        if (!decimal.equals("") && !decimal.equals("00") && !decimal.equals("0")) {
            // 有小数部分
            result = result + "点" + toChineseDecimal(decimal) + "元";
        } else {
            result = result + "元";
        }
        return result;
    }

    public static String toChineseDecimal(String decimal) {

        String[] units = {"零", "壹", "\u8cae", "叁", "肆", "伍", "陆", "柒", "捌", "玖"};

        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < decimal.length(); i++) {
            int digit = decimal.charAt(i) - 48;
            buffer.append(units[digit]);
        }
        String result = buffer.toString();
        // Only one trailing 零 is dropped: 50 reads 伍 and 500 reads 伍零.
        if (result.substring(result.length() - 1).equals("零")) {
            result = result.substring(0, result.length() - 1);
        }
        return result;
    }

    /*
    数字逐位转中文, 用于16位以上的数字
     */
    public static String digitsToChinese(String digits) {

        String[] units = {"零", "壹", "\u8cae", "叁", "肆", "伍", "陆", "柒", "捌", "玖"};

        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < digits.length(); i++) {
            int digit = digits.charAt(i) - 48;
            buffer.append(units[digit]);
        }
        return buffer.toString();
    }


    public static String toChineseAmountWithUnits(String digits) {

        List<String> digitList = splitIntoGroups(digits);
        String[] digitUnits = new String[]{"", "万", "亿", "兆"};
        StringBuffer buffer = new StringBuffer();

        for (int i = 0; i < digitList.size(); i++) {
            String four = digitList.get(i);
            if (four.length() != 0) {
                try {
                    // A two-digit group from 10 to 19 comes back as 拾 with no 壹; below the top
                    // group the 壹 is put back, so 100010 reads 拾万零壹拾.
                    buffer.insert(0, (i < digitList.size() - 1 && four.length() == 2 && four.charAt(0) == '1' ? "壹" : "") + convertFourDigits(four) + digitUnits[i]);
                } catch (Exception ex) {
                }
            }

            // A group shorter than four digits either lost leading zeros or is the top group, so 零
            // goes in front of it; stripLeadingZeros later merges repeats and drops the one at the
            // start.
            if (four.length() < 4 && four.length() != 0) {
                buffer.insert(0, "零");
            }
        }
        // 删除多余的零 零零零壹万零零零贰零零 -> 零壹万零零贰零零 -> 零壹万零贰零零 -> 零壹万零贰 ......
        return stripLeadingZeros(buffer);
    }


    public static String stripLeadingZeros(StringBuffer buffer) {
        // 零零壹万零零贰 becomes 壹万零贰: runs of 零 merge into one, then a leading 零 is removed.
        return buffer.toString().replaceAll("零+", "零").replaceAll("^零+", "");
    }


    public static List<String> splitIntoGroups(String digits) {
        List<String> digitList = new ArrayList<>();
        StringBuffer buffer = new StringBuffer(digits);
        buffer = buffer.reverse();
        int start = 0;
        for (int i = 4; i < buffer.length(); i += 4) {
            // 获取四个字符
            StringBuffer four = new StringBuffer(buffer.subSequence(start, i));
            four = four.reverse();
            // Stripping leading zeros turns 0050 into 50 and an all-zero group into an empty
            // string, which the caller skips.
            while (four.length() > 0) {
                if (four.charAt(0) == '0') {
                    // 删除前面的零
                    four.deleteCharAt(0);
                } else {
                    break;
                }
            }
            digitList.add(four.toString());
            start += 4;
        }
        if (start < buffer.length()) {
            int i = buffer.length();
            StringBuffer four = new StringBuffer(buffer.subSequence(start, i));
            four = four.reverse();
            while (four.length() > 0) {
                if (four.charAt(0) == '0') {
                    // 删除前面的零
                    four.deleteCharAt(0);
                } else {
                    break;
                }
            }
            digitList.add(four.toString());
        }
        return digitList;
    }

    // 只处理四位以内的数字，注意，遇到等于零的时候，记得用零补充
    public static String convertFourDigits(String four) {

        String[] units = {"零", "壹", "\u8cae", "叁", "肆", "伍", "陆", "柒", "捌", "玖"};
        String[] digitUnits = new String[]{"", "拾", "佰", "仟"};
        String result = "";
        StringBuilder builder = new StringBuilder();
        // needZero becomes true at the first nonzero digit from the right, so trailing zeros stay
        // silent and only zeros between digits give a 零.
        boolean needZero = false;
        int size = four.length();
        for (int i = size - 1; i >= 0; i--) {
            if (four.charAt(i) == '0') {
                if (needZero) {
                    builder.insert(0, "零");
                    // Skips the rest of this zero run so it yields one 零, and i += 1 lets the
                    // loop's decrement land on the next nonzero digit: 1005 gives 伍, then 零, then
                    // 壹仟, so 壹仟零伍.
                    while (i > 0) {
                        if (four.charAt(--i) == '0') {
                            continue;
                        } else {
                            break;
                        }
                    }
                    i += 1;
                }
            } else {
                builder.insert(0, units[four.charAt(i) - 48] + digitUnits[size - i - 1]);
                needZero = true;
            }
        }
        if (builder.length() == 0) {
            builder.append("零");
        }
        result = builder.toString();
        if (size == 2) {
            result = result.replaceAll("壹拾", "拾"); //10-19不读一拾
        }
        return result;
    }

}
