/*
 * Draws a plain bar chart from a list of floats. setValues and setBarColor change its state and
 * invalidate; onMeasure sets the height, and onDraw scales each bar against the largest value,
 * with every bar rising from the bottom edge.
 */
package com.brisatix.chart.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A bar chart: one bar per value, side by side, scaled to the largest value, in the height the
 * layout gives (DEFAULT_HEIGHT_DP when wrapping its content).
 */
public class WBarChart extends View {

    public static final int DEFAULT_HEIGHT_DP = 80;

    /**
     * The list is public and getValues returns it, so changing it directly does not redraw until
     * something invalidates the view.
     */
    public final List<Float> values = new ArrayList<>();
    public final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public WBarChart(Context context) {
        this(context, null);
    }

    public WBarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Default bar colour until setBarColor replaces it.
        barPaint.setColor(Color.parseColor("#FF6A00"));
    }

    public void setValues(List<Float> newValues) {
        values.clear();
        // A null list simply clears the chart.
        if (newValues != null) {
            values.addAll(newValues);
        }
        invalidate();
    }

    public List<Float> getValues() {
        return values;
    }

    public void setBarColor(int color) {
        barPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Converts dp to pixels: 80 dp at density 2.0 is 160 px. resolveSize uses that under
        // wrap_content (capped by an AT_MOST limit) and the given size under EXACTLY.
        int height = (int) (DEFAULT_HEIGHT_DP * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float max = 0;
        for (Float v : values) {
            max = Math.max(max, v == null ? 0 : v);
        }
        // Nothing is drawn when there are no values or none is above 0, which also keeps max from
        // being a zero divisor below.
        if (values.isEmpty() || max <= 0) {
            return;
        }
        // Each value gets an equal slot with a bar 60% wide centred in it: width 500 with 5 values
        // gives slot 100 and bar 60, so the bar at index 2 starts at 220.
        float slot = (float) getWidth() / values.size();
        float barWidth = slot * 0.6f;
        int height = getHeight();
        for (int i = 0; i < values.size(); i++) {
            Float v = values.get(i);
            // The bar's height is its share of the largest value: with height 160, v 5 and max 10,
            // the top is at 80; a null value draws at zero height.
            float top = height - height * ((v == null ? 0 : v) / max);
            float left = i * slot + (slot - barWidth) / 2;
            canvas.drawRect(left, top, left + barWidth, height, barPaint);
        }
    }
}
