/*
 * One shared set of drawing settings for table rendering: a single anti-aliased Paint, a zoom
 * scale, and title and content font styles.
 */
package app.table.config;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Paint;

/** The table's shared paint, zoom scale and title/content text styles. */
public class RenderContext {
    private static final RenderContext INSTANCE = new RenderContext();

    public final FontStyle titleStyle;
    public final FontStyle contentStyle;
    /**
     * A single paint is shared by all callers. PaintUtil.getStyleTextHeight overwrites its colour,
     * size and style, so it must be refilled before drawing.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float scale = 1f;

    private RenderContext() {
        // The int cast truncates: at a scaledDensity of 1.5 the title is 13 × 1.5 = 19.5, which
        // becomes 19 px.
        float density = Resources.getSystem().getDisplayMetrics().scaledDensity;
        titleStyle = new FontStyle((int) (13 * density), Color.parseColor("#333333"));
        contentStyle = new FontStyle((int) (12 * density), Color.parseColor("#666666"));
    }

    public static RenderContext getInstance() {
        return INSTANCE;
    }

    public Paint getPaint() {
        return paint;
    }

    /**
     * No method here changes scale, so this always returns 1.
     */
    public float getScale() {
        return scale;
    }
}
