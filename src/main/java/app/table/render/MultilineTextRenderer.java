/*
 * Renders cell text that may span several lines by splitting the value on newlines. It measures
 * and draws the lines with the content style, and applies the zoom scale only when drawing. Split
 * results are memoized per full string, with each array held through a `SoftReference` so it can
 * be reclaimed and recomputed.
 */
package app.table.render;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;

import app.table.config.RenderContext;
import app.table.data.Row;
import app.table.data.ValueChangeListener;
import app.table.format.TextRenderer;
import app.table.utils.PaintUtil;

public class MultilineTextRenderer<T> implements TextRenderer<T> {

    /**
     * Keys are never removed; only the line arrays behind the soft references can be cleared.
     */
    public Map<String, SoftReference<String[]>> splitCache =
            new HashMap<String, SoftReference<String[]>>();

    @Override
    public void draw(Canvas canvas, Rect drawRect, Row<T> row) {
        RenderContext context = RenderContext.getInstance();
        Paint paint = context.getPaint();
        // `applyTextScale` refills the paint from the content style before scaling, and the column
        // alignment, when set, is applied afterwards.
        applyTextScale(context, row, paint);
        if (row.column.getTextAlign() != null) {
            paint.setTextAlign(row.column.getTextAlign());
        }
        drawLines(canvas, row.value, drawRect, paint);
    }

    @Override
    public int measureWidth(ValueChangeListener<T> column, int value) {
        RenderContext context = RenderContext.getInstance();
        Paint paint = context.getPaint();
        context.contentStyle.fillPaint(paint);
        // Measurement uses the unscaled content-style size, unlike `draw`, which scales.
        return PaintUtil.getMultiLineWidth(paint, splitLines(column.getDataText(value)));
    }

    @Override
    public int measureHeight(ValueChangeListener<T> column, int value) {
        RenderContext context = RenderContext.getInstance();
        Paint paint = context.getPaint();
        context.contentStyle.fillPaint(paint);
        return PaintUtil.getMultiLineHeight(paint, splitLines(column.getDataText(value)));
    }


    public void drawLines(Canvas canvas, String value, Rect drawRect, Paint paint) {
        PaintUtil.drawMultiLineText(canvas, paint, drawRect, splitLines(value));
    }

    /**
     * A value must be non-null, or `split` throws. The split is redone when the cached reference
     * was cleared. `"a\nb"` gives `["a","b"]`, while `"a\n"` gives `["a"]` because `split` drops
     * trailing empty strings.
     */
    public String[] splitLines(String value) {
        String[] lines = null;
        if (splitCache.get(value) != null) {
            lines = splitCache.get(value).get();
        }
        if (lines == null) {
            lines = value.split("\n");
            splitCache.put(value, new SoftReference<String[]>(lines));
        }
        return lines;
    }

    public void applyTextScale(RenderContext context, Row<T> row, Paint paint) {
        context.contentStyle.fillPaint(paint);
        float scale = context.getScale();
        // Not capped, unlike index labels: size 20 at scale 1.5 becomes 30.
        float destTextSize = paint.getTextSize() * scale;
        paint.setTextSize(destTextSize);
    }

}
