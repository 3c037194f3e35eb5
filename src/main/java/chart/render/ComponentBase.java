/*
 * Holds the text and placement settings shared by chart components: offsets, typeface, text size,
 * text colour and an enabled flag. Setters take sizes and offsets in dp and store them in pixels.
 */
package chart.render;

import android.graphics.Color;
import android.graphics.Typeface;

import chart.utils.ViewUtils;

public abstract class ComponentBase {

    /**
     * The default 5 is in raw pixels; subclasses and setXOffset replace it with a dp-converted
     * value.
     */
    public float xOffset = 5f;

    public float yOffset = 5f;

    public Typeface typeface = null;

    public float textSize = ViewUtils.convertDpToPixel(10f);

    public int textColor = Color.BLACK;

    public boolean enabled = true;

    public int getTextColor() {
        return textColor;
    }

    public float getTextSize() {
        return textSize;
    }

    public Typeface getTypeface() {
        return typeface;
    }

    public float getXOffset() {
        return xOffset;
    }

    public float getYOffset() {
        return yOffset;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setTextColor(int color) {
        this.textColor = color;
    }

    /**
     * sets the size of the label text in dp. Default 10dp / Minimum 6dp / Maximum 24dp
     *
     * @param size the text size, in DP
     */
    public void setTextSize(float size) {

        // Clamps to the 6..24 dp range before converting, so 30 becomes 24dp and 4 becomes 6dp,
        // both in pixels.
        if (size > 24f)
            size = 24f;
        if (size < 6f)
            size = 6f;

        this.textSize = ViewUtils.convertDpToPixel(size);
    }

    public void setTypeface(Typeface tf) {
        typeface = tf;
    }

    public void setXOffset(float xOffset) {
        this.xOffset = ViewUtils.convertDpToPixel(xOffset);
    }

    /**
     * Converts the dp value to pixels and stores it in yOffset.
     */
    public void setYOffset(float xOffset) {
        this.yOffset = ViewUtils.convertDpToPixel(xOffset);
    }
}
