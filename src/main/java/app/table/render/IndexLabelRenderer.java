/*
 * Draws a one-based row label centred in the given rect, with text shrunk by the context's zoom
 * scale but never enlarged. Subclasses provide the label text through `formatLabel`.
 */
package app.table.render;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import app.table.config.RenderContext;
import app.table.format.IndexRenderer;
import app.table.utils.PaintUtil;

public abstract class IndexLabelRenderer implements IndexRenderer {
    @Override
    public void drawIndex(Canvas canvas, int index, Rect rect, RenderContext context) {
        // scale text size, but never above 1
        Paint paint = context.getPaint();
        float scale = context.getScale();
        // The scale is capped at 1. For example, size 30 at scale 0.5 becomes 15, while at scale 2
        // it stays 30.
        float destTextSize = paint.getTextSize() * (scale > 1 ? 1 : scale);
        paint.setTextSize(destTextSize);
        // draw text
        paint.setTextAlign(Paint.Align.CENTER);
        // `index + 1` turns the zero-based index into the label, and `getTextCenterY` gives a
        // baseline that centres the text vertically.
        canvas.drawText(formatLabel(index + 1), rect.centerX(), PaintUtil.getTextCenterY(rect.centerY(), paint),
                paint);
    }
}
