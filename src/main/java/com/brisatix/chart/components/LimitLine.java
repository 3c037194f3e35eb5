package com.brisatix.chart.components;

/** A line that an axis draws at a fixed value; AxisBase keeps, adds and removes them. */
public class LimitLine {
}
