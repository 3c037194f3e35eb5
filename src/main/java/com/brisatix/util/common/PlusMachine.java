/*
 * Builds and sums an addition-only expression typed one key at a time, such as "1+12+1".
 * appendNumber and appendSymbol append a character only after guard checks on the current
 * expression. Digit appends, clear and backspace go through refresh, which re-sums through Summer
 * and reports either the result or an overflow to the listener. Symbol appends only report the new
 * expression, since a trailing "+" or "." does not change the sum.
 */
package com.brisatix.util.common;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.common.base.Preconditions;
import com.google.common.collect.FluentIterable;

import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import text.StringUtils;

/**
 * <p>
 * 此工具类处理相加操作，即+号的计算，处理连续计算，比如，输入1+12+1，展示和计算结果。
 * </p>
 * <p>
 * 使用需知：请注意此类只适用于输入框计算，目前只支持+号，实际操数也需要注意大数问题。
 * </p>
 *
 */
public class PlusMachine {

    /**
     * Upper bound for the sum; refresh removes trailing characters while the sum is above it.
     */
    public final Double limit;
    public String expression;
    public Double result;
    /**
     * Matches a dot and two digits at the end, e.g. "3.25", so a third decimal digit is refused.
     */
    public static final Pattern TWO_DECIMAL_PATTERN = Pattern.compile("\\.\\d{2}$");
    /**
     * Matches a lone "0" or a 0 after a character other than '.', '^' or 1-9, e.g. "1+0"; a 0
     * right after a dot, as in "0.0", does not match.
     */
    public static final Pattern LEADING_ZERO_PATTERN = Pattern.compile("[^.^1-9]0$|^0$");
    /**
     * Matches zeros, a dot and one zero at the end, e.g. "0.0" or "1+0.0".
     */
    public static final Pattern ZERO_DECIMAL_PATTERN = Pattern.compile("0+\\.0$");
    public static final Pattern PLUS_PATTERN = Pattern.compile("\\+");

    /**
     * May be null; refresh then skips every notification and also the limit check with its
     * rollback.
     */
    public final PlusMachine.DisplayListener listener;// 展示数据改变需业务监听。

    /**
     * 定义此工具类触发之后，展示需要做出的操作，用来保证数据一致性，和展示。
     */
    public interface DisplayListener {
        void onExpressionChanged(String expression);

        void onResultChanged(Double result);

        void onOverflow();
    }

    /**
     * 此工具类可用的数字。
     */
    public enum NumberExpr {
        One(1), Two(2), Three(3),
        Four(4), Five(5), Six(6),
        Seven(7), Eight(8), Nine(9),
        Zero(0);
        /**
         * Digit character for the value via Character.forDigit in radix 10, e.g. Seven gives '7'.
         */
        private char symbol;

        NumberExpr(int num) {
            symbol = Character.forDigit(num, 10);
        }

        public char getC() {
            return symbol;
        }
    }

    public PlusMachine(Double limit, DisplayListener listener) {
        this(limit, "", listener);
    }

    /**
     * 此工具类可用运算操作符号。
     */
    public enum SymbolExpr {
        Plus('+'), Dot('.');

        private char symbol;

        SymbolExpr(char symbol) {
            this.symbol = symbol;
        }

        public char getC() {
            return symbol;
        }
    }

    /**
     * @param limit      此计算器输入最大值。
     * @param expression 此计算器输入起始初始值，计算表达式。
     * @param listener   输入数字和运算符后展示监听，用来保证数据一致性和展示。
     */
    public PlusMachine(Double limit, String expression, DisplayListener listener) {
        this.limit = limit;
        this.expression = expression;
        this.listener = listener;
        // Runs with the listener already set, so the initial expression is reported and trimmed at
        // once if its sum exceeds limit.
        refresh();
    }

    /**
     * 输入0到9的数字，最多支持两位小数。
     *
     * @param numberExpr 此工具类定义的数字类型。
     */
    public void appendNumber(NumberExpr numberExpr) {

        // 只允许输入两位小数之前的数字
        Matcher matcher = TWO_DECIMAL_PATTERN.matcher(expression);
        if (matcher.find()) {
            return;
        }
        // 只允许首位数字以 1~9 开始
        if (lastOperand() == 0 && LEADING_ZERO_PATTERN.matcher(expression).find()) {
            // E.g. "1+0" followed by 5 is refused, so an operand never becomes "05"; "0." followed
            // by a digit is still allowed.
            return;
        }
        // 不允许输入 0.00
        if (numberExpr.equals(NumberExpr.Zero) && lastOperand() == 0) {
            Matcher zeroDecimalMatcher = ZERO_DECIMAL_PATTERN.matcher(expression);
            if (zeroDecimalMatcher.find()) {
                // "0.0" followed by 0 is refused, while "0.0" followed by 1 gives "0.01".
                return;
            }
        }
        // The new digit can be removed again by refresh if it pushes the sum above limit.
        expression = expression + numberExpr.getC();
        refresh();
    }

    /**
     * 添加支持的运算符。
     *
     * @param symbolExpr 此工具类定义的运算符类型。
     */
    public void appendSymbol(SymbolExpr symbolExpr) {
        // 避免多个运算符并排
        if (symbolExpr.equals(SymbolExpr.Dot) && expression.length() > 0 && expression.charAt(expression.length() - 1) == '.') {
            return;
        }
        if (symbolExpr.equals(SymbolExpr.Plus) && expression.length() > 0 && expression.charAt(expression.length() - 1) == '+') {
            return;
        }
        // 一个小数点连接的浮点数
        if (symbolExpr.equals(SymbolExpr.Dot) && expression.lastIndexOf('.') > expression.lastIndexOf('+')) {
            // Refused when a dot already follows the last plus, so each operand has at most one
            // decimal point; on "" both indexes are -1, so a leading dot is accepted and "."
            // counts as operand 0.
            return;
        }
        // 最后一个加数为0时不做加运算
        if (symbolExpr.equals(SymbolExpr.Plus) && lastOperand() == 0) {
            // Covers the empty expression and operands such as "0" or "."; a trailing '+' is
            // caught by the check above.
            return;
        }
        expression = expression + symbolExpr.getC();
        if (listener != null) {
            listener.onExpressionChanged(expression);
        }

    }

    /**
     * 真实数据计算。
     *
     * @return 返回当前计算结果。
     */
    public final Double evaluate() {
        // Only computes the sum; the result field changes only in refresh.
        return Summer.sum(expression);
    }

    /**
     * 清空所有输入数据。
     */
    public void clear() {
        expression = "";
        refresh();
    }

    /**
     * 删除输入数据。
     */
    public void backspace() {
        if (expression.length() > 0) {
            expression = expression.substring(0, expression.length() - 1);
            refresh();
        }
    }

    /**
     * 获取当前计算表达式。
     */
    public String getExpression() {
        return expression;
    }

    /**
     * 获取最后一个加数。
     */
    public final Double lastOperand() {
        // split the expression by plus sign and take the last one
        List<String> expressions = Arrays.asList(PLUS_PATTERN.split(expression));
        // Pattern.split drops trailing empty strings, so "1+" yields ["1"] and a last operand of
        // 1, while "" yields [""] and 0.
        String lastExpression = expressions.get(expressions.size() - 1);

        try {
            // parse last part as double, e.g. .15 -> 0.15
            return !TextUtils.isEmpty(lastExpression.trim()) && !lastExpression.trim().equals(".") ? Double.valueOf(lastExpression) : 0;
        } catch (NumberFormatException e) {
            return 0.0;
        }
    }

    /**
     * 最后界面数据刷新，判断是否超出数据最大范围，和计算结果展示。
     */
    public final void refresh() {
        // Stores the recomputed sum for later reads.
        result = evaluate();
        if (listener != null) {
            if (result > limit) {
                // backspace calls refresh again, so trimming repeats until the sum fits. E.g.
                // limit 100 and "250" become "25", which is reported as the result before
                // onOverflow is called.
                backspace();
                listener.onOverflow();
            } else {
                listener.onResultChanged(result);
            }
            // Sent after either branch, so the listener sees the expression after any trimming.
            listener.onExpressionChanged(expression);
        }
    }

    /**
     *
     * @return 返回静态Pattern处理"+"
     */
    public static Pattern getPlusPattern() {
        return PLUS_PATTERN;
    }

    /**
     * 此对象具体作用就是检验传入表达式，并计算结果。
     */
    public static class Summer {

        /**
         * Splits on '+' and adds each part, e.g. "1+12+1" gives 14.0 and "1.5+" gives 1.5; empty
         * input returns 0.0.
         */
        public static Double sum(String expression) {
            Double result = 0.0;
            if (StringUtils.isEmpty(expression)) {
                return result;
            }
            Iterable<Double> values = FluentIterable.from(getPlusPattern().split(expression))
                    .transform(new com.google.common.base.Function<String, Double>() {
                        @Nullable
                        @Override
                        public Double apply(@Nullable String input) {
                            try {
                                // Accepts forms such as "1." and ".5"; a part such as "." throws
                                // and counts as 0.
                                return Double.valueOf(input);
                            } catch (Exception e) {
                                // 取不到值的话默认加零。
                                return 0.0;
                            }
                        }
                    }).toList();

            for (Double income : values) {
                result += income;
            }

            return result;
        }
    }

    //helper
    public static PlusMachine.NumberExpr toNumberExpr(int n) {
        // Values outside 0 to 9 throw IllegalArgumentException before the switch.
        Preconditions.checkArgument(n >= 0 && n < 10);
        switch (n) {
            case 0:
                return PlusMachine.NumberExpr.Zero;
            case 1:
                return PlusMachine.NumberExpr.One;
            case 2:
                return PlusMachine.NumberExpr.Two;
            case 3:
                return PlusMachine.NumberExpr.Three;
            case 4:
                return PlusMachine.NumberExpr.Four;
            case 5:
                return PlusMachine.NumberExpr.Five;
            case 6:
                return PlusMachine.NumberExpr.Six;
            case 7:
                return PlusMachine.NumberExpr.Seven;
            case 8:
                return PlusMachine.NumberExpr.Eight;
            case 9:
                return PlusMachine.NumberExpr.Nine;
            default:
                return PlusMachine.NumberExpr.Nine;
        }
    }

    public static PlusMachine.SymbolExpr toSymbolExpr(char c) {
        // Any other character throws IllegalArgumentException; '.' maps to Dot and '+' to Plus.
        Preconditions.checkArgument("+".equals(String.valueOf(c)) || ".".equals(String.valueOf(c)));

        if (c == '.') {
            return PlusMachine.SymbolExpr.Dot;
        }
        return PlusMachine.SymbolExpr.Plus;
    }
}
