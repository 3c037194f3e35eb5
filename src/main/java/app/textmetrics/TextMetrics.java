/*
 * Mutable holder for a string with its size, width and height. Nothing here measures text: callers
 * fill the values through setters that return this for chaining, and the fields stay null or 0
 * until set.
 */
package app.textmetrics;

public class TextMetrics {

    public String text;

    public float textSize;

    public float textWidth;

    public float textHeight;

    public String getText() {
        return text;
    }

    public float getTextHeight() {
        return textHeight;
    }

    public float getTextSize() {
        return textSize;
    }

    public float getTextWidth() {
        return textWidth;
    }

    public TextMetrics setText(String text) {
        this.text = text;
        return this;
    }

    public TextMetrics setTextHeight(float textHeight) {
        this.textHeight = textHeight;
        return this;
    }

    public TextMetrics setTextSize(float textSize) {
        this.textSize = textSize;
        return this;
    }

    public TextMetrics setTextWidth(float textWidth) {
        this.textWidth = textWidth;
        return this;
    }
}
