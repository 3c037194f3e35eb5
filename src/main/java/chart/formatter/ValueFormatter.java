package chart.formatter;

import chart.render.AxisBase;

/** Turns a chart value into the label that an axis shows for it. */
public interface ValueFormatter {
    String getFormattedValue(float value, AxisBase axis);
}
