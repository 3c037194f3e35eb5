package chart.render;

import android.graphics.Paint;

import chart.utils.MPPointF;
import chart.utils.ViewUtils;

/**
 * Description text shown on the chart.
 */
public class Description extends ComponentBase {

    public String text = "Description Label";

    public Paint.Align textAlign = Paint.Align.RIGHT;

    /**
     * Null until setPosition is called.
     */
    public MPPointF position;

    public Description() {
        // Description text defaults to 8 dp, smaller than the 10 dp of other components.
        this.textSize = ViewUtils.convertDpToPixel(8f);
    }

    /**
     * Returns the text used in the description.
     */
    public String getText() {
        return text;
    }

    /**
     * Sets the text to be shown as the description.
     */
    public void setText(String text) {
        this.text = text;
    }

    /**
     * Returns the custom position of the description text.
     */
    public MPPointF getPosition() {
        return position;
    }

    /**
     * Sets a custom position for the description text.
     *
     * @param x - xcoordinate
     * @param y - ycoordinate
     */
    public void setPosition(float x, float y) {

        // Later calls reuse the existing point instead of fetching another instance.
        if (position == null) {
            position = MPPointF.getInstance(x, y);
        } else {
            position.x = x;
            position.y = y;
        }
    }

    /**
     * Returns the text alignment of the description text.
     */
    public Paint.Align getTextAlign() {
        return textAlign;
    }

    /**
     * Sets the text alignment of the description text. Default RIGHT.
     */
    public void setTextAlign(Paint.Align textAlign) {
        this.textAlign = textAlign;
    }
}
