/*
 * Draws an image in place of a run of text, sized to the paint's line spacing. getSize and draw
 * both get the drawable through getCachedDrawable. That method holds it behind a weak reference
 * and, when first fetched or after collection, sets its bounds to a square of that spacing.
 * getSize copies the paint's font metrics so the line keeps the text's height, and draw lines the
 * image's top up with the font ascent.
 */
package chat.emoji;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import java.lang.ref.WeakReference;

public class EmojiSpan extends ImageSpan {

    public static final char ELLIPSIS_CHARS[] = {'\u2026'};
    public static final char TWO_DOT_LEADER_CHARS[] = {'\u2025'};

    /**
     * Weak, so the drawable can be garbage collected between uses; getCachedDrawable then fetches
     * it from ImageSpan again and resets its bounds.
     */
    public WeakReference<Drawable> drawableRef;

    public EmojiSpan(Context context, int resourceId) {
        super(context, resourceId);
    }

    public EmojiSpan(Drawable drawable) {
        super(drawable);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end,
                     float x, int top, int y, int bottom, Paint paint) {
        String charSequence = text.toString().substring(start, end);
        // When the covered text begins with an ellipsis or two-dot leader character, those
        // characters are drawn as plain text instead of the image.
        if (ELLIPSIS_CHARS[0] == charSequence.charAt(0) || TWO_DOT_LEADER_CHARS[0] == charSequence.charAt(0)) {
            canvas.save();
            canvas.drawText(charSequence, x, y, paint);
            canvas.restore();
        } else {
            Drawable d = getCachedDrawable(paint);
            canvas.save();

            Paint.FontMetricsInt fm = new Paint.FontMetricsInt();
            paint.getFontMetricsInt(fm);
            // y is the baseline and ascent is negative, so the image's top sits at the font's
            // ascent; with baseline 40 and ascent -30 the image starts at 10.
            canvas.translate(x, y + fm.ascent);
            d.draw(canvas);
            canvas.restore();
        }
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end,
                       Paint.FontMetricsInt fm) {
        Drawable d = getCachedDrawable(paint);
        Rect rect = d.getBounds();

        // Copying the paint's own metrics keeps the line height that of the surrounding text
        // rather than the image's.
        if (fm != null) {
            Paint.FontMetricsInt sourceFmi = new Paint.FontMetricsInt();
            paint.getFontMetricsInt(sourceFmi);
            fm.ascent = sourceFmi.ascent;
            fm.descent = sourceFmi.descent;
            fm.top = sourceFmi.top;
            fm.bottom = sourceFmi.bottom;
        }
        // Bounds start at zero, so the right edge is the image width reported to layout.
        return rect.right;
    }

    public final Drawable getCachedDrawable(Paint paint) {
        WeakReference<Drawable> wr = drawableRef;
        Drawable d = null;

        if (wr != null)
            d = wr.get();

        if (d == null) {
            d = getDrawable();
            // getFontMetricsInt(null) returns the paint's recommended line spacing, used for both
            // sides; a spacing of 47 gives a 47 by 47 square, replacing any bounds set before the
            // span was created.
            d.setBounds(new Rect(0, 0, paint.getFontMetricsInt(null), paint.getFontMetricsInt(null)));
            drawableRef = new WeakReference<>(d);
        }
        return d;
    }

}
