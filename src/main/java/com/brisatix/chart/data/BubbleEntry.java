/*
 * A chart point with a size; copy duplicates x, value and size and carries over the attached data.
 */
package com.brisatix.chart.data;

/** A bubble: a point with a size. */
public class BubbleEntry extends Entry {
    public float size;

    public BubbleEntry(float x, float y, float size) {
        super(x, y);
        this.size = size;
    }

    public BubbleEntry copy() {
        BubbleEntry copied = new BubbleEntry(getX(), getValue(), size);
        copied.setData(getData());
        return copied;
    }

    public float getSize() {
        return size;
    }
}
