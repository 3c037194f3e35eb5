package com.brisatix.chart.data;

import chart.dataset.EntryBase;

/** One point of a data set: its x position and its value (y). */
public class Entry extends EntryBase {
    public float x = 0f;

    public Entry() {
    }

    public Entry(float x, float y) {
        super(y);
        this.x = x;
    }

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }
}
