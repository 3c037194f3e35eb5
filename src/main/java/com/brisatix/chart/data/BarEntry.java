/*
 * Holds a bar's x with either one value or a stack of values. For a stack, the entry's value is
 * the total, and the positive and negative parts are kept as separate magnitudes.
 */
package com.brisatix.chart.data;

/** A bar: one value, or a stack of values whose positive and negative parts are summed apart. */
public class BarEntry extends Entry {
    public float[] yVals;
    public float negativeSum;
    public float positiveSum;

    public BarEntry(float x, float y) {
        super(x, y);
    }

    public BarEntry(float x, float[] yVals) {
        super(x, sum(yVals));
        this.yVals = yVals;
        for (float v : yVals) {
            // Zero counts on the negative side but adds nothing to it: {3, -2, 0} gives value 1,
            // positiveSum 3 and negativeSum 2.
            if (v <= 0f) {
                negativeSum += Math.abs(v);
            } else {
                positiveSum += v;
            }
        }
    }

    private static float sum(float[] vals) {
        float sum = 0f;
        for (float v : vals) {
            sum += v;
        }
        return sum;
    }

    public BarEntry copy() {
        // The stack is cloned, so the copy does not share its array with this entry; the attached
        // data is carried over with setData.
        BarEntry copied = yVals == null ? new BarEntry(getX(), getValue()) : new BarEntry(getX(), yVals.clone());
        copied.setData(getData());
        return copied;
    }

    public float[] getYVals() {
        return yVals;
    }

    public float getNegativeSum() {
        return negativeSum;
    }

    public float getPositiveSum() {
        return positiveSum;
    }
}
