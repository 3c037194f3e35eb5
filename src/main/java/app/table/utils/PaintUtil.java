/*
 * Static helpers that measure and place text with a Paint, so table cells can size themselves and
 * draw text centred in a rect. Measuring reads the paint's current font metrics, so the paint must
 * already hold the style being measured. getStyleTextHeight fills the paint from a FontStyle first
 * and leaves that style on it.
 */
package app.table.utils;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import app.table.config.FontStyle;

/** Text measuring and placing for the table's renderers. */
public class PaintUtil {

    public static int getTextHeight(Paint paint) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        // ascent is negative and descent positive, so their difference is the full line height.
        // For example, ascent -11.2 and descent 2.9 give ceil(14.1) = 15.
        return (int) Math.ceil(fm.descent - fm.ascent);
    }

    public static int getStyleTextHeight(FontStyle style, Paint paint) {
        style.fillPaint(paint);
        return getTextHeight(paint);
    }

    /** The baseline that centres the text vertically on centerY. */
    public static float getTextCenterY(int centerY, Paint paint) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        // With ascent -11, descent 3 and centerY 50, the midpoint of ascent and descent is -4, so
        // the baseline is 54.
        return centerY - (fm.ascent + fm.descent) / 2;
    }

    /** The x to draw at for the paint's alignment within left..right. */
    public static float getTextX(int left, int right, Paint paint) {
        Paint.Align align = paint.getTextAlign();
        if (align == Paint.Align.LEFT) {
            return left;
        }
        if (align == Paint.Align.RIGHT) {
            return right;
        }
        // CENTER alignment draws at the midpoint, because Paint centres text on x.
        return (left + right) / 2f;
    }

    public static int getMultiLineWidth(Paint paint, String[] lines) {
        int width = 0;
        for (String line : lines) {
            // Each width is truncated to int before the comparison, so fractions of a pixel are
            // dropped.
            width = Math.max(width, (int) paint.measureText(line));
        }
        return width;
    }

    public static int getMultiLineHeight(Paint paint, String[] lines) {
        return getTextHeight(paint) * lines.length;
    }

    public static void drawSingleLineText(Canvas canvas, Paint paint, Rect rect, String text) {
        canvas.drawText(text, getTextX(rect.left, rect.right, paint),
                getTextCenterY(rect.centerY(), paint), paint);
    }

    /** Lines one under another, the block centred vertically in rect. */
    public static void drawMultiLineText(Canvas canvas, Paint paint, Rect rect, String[] lines) {
        int lineHeight = getTextHeight(paint);
        // This uses integer division. Three 15 px lines centred at 50 start at 50 - 22 = 28, and
        // line i is centred at 28 + 15i + 7.
        int top = rect.centerY() - lineHeight * lines.length / 2;
        for (int i = 0; i < lines.length; i++) {
            int centerY = top + lineHeight * i + lineHeight / 2;
            canvas.drawText(lines[i], getTextX(rect.left, rect.right, paint), getTextCenterY(centerY, paint), paint);
        }
    }
}
