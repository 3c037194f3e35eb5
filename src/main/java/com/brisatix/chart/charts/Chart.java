package com.brisatix.chart.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** A chart view; a marker keeps inside its bounds. */
public abstract class Chart extends View {
    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
