/*
 * Formats axis values with DecimalFormat, grouping thousands and showing the number of decimals
 * chosen at construction.
 */
package chart.formatter;

import java.text.DecimalFormat;

import chart.render.AxisBase;

/** The axes' formatter when none is set: grouped digits with the given number of decimals. */
public class DefaultValueFormatter implements ValueFormatter {
    private final int decimals;
    private final DecimalFormat format;

    public DefaultValueFormatter(int decimals) {
        this.decimals = decimals;
        // Two decimals build "###,###,###,##0.00", so 1234.5 shows as "1,234.50"; zero or fewer
        // decimals add no decimal point at all.
        StringBuilder pattern = new StringBuilder("###,###,###,##0");
        for (int i = 0; i < decimals; i++) {
            pattern.append(i == 0 ? ".0" : "0");
        }
        this.format = new DecimalFormat(pattern.toString());
    }

    public int getDecimals() {
        return decimals;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        return format.format(value);
    }
}
