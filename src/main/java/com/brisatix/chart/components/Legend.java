package com.brisatix.chart.components;

/** A chart's legend; each data set names the form of its key. */
public class Legend {
    public enum LegendForm {
        DEFAULT
    }
}
