package com.brisatix.chart.components;

import chart.render.AxisBase;

/** A chart's value axis, on the left or the right side. */
public class YAxis extends AxisBase {
    public enum AxisDependency {
        LEFT, RIGHT
    }
}
