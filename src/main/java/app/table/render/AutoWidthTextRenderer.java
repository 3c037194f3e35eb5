/*
 * Measures cell text on a single line and draws it without splitting, caching measurement results.
 * For each column it caches the character length of the longest value measured so far, and only
 * measures in pixels when a longer value arrives. Row height is measured once from the content
 * style and reused for every cell. Both caches live in `widthCache`.
 */
package app.table.render;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import java.util.HashMap;

import app.table.config.RenderContext;
import app.table.data.ValueChangeListener;
import app.table.utils.PaintUtil;

public class AutoWidthTextRenderer<T> extends MultilineTextRenderer<T> {
    /**
     * This key shares `widthCache` with column names: its entry holds a pixel height, while column
     * entries hold character counts.
     */
    public String heightCacheKey = "dk_height";

    /**
     * 按列名缓存已测量文本的长度, 以及行高
     */
    public HashMap<String, Integer> widthCache = new HashMap<String, Integer>();

    @Override
    public int measureWidth(ValueChangeListener<T> column, int value) {
        // The comparison is by character count, not pixel width. With 5 cached, "abcdef" (6 chars)
        // is measured and the cache becomes 6, while "abc" returns 0 with no measuring.
        String tobeCompare = column.getDataText(value);
        Integer cache = widthCache.get(column.getColumnName());
        // 没有缓存则重新测量
        if (cache == null) {
            return measureTextWidth(column, tobeCompare);
        } else {
            //  新数据比缓存的长则重新测量
            if (tobeCompare.length() > cache) {
                return measureTextWidth(column, tobeCompare);
            }
            return 0;
        }
    }


    @Override
    public int measureHeight(ValueChangeListener<T> column, int value) {
        // Measured once per renderer. A later change to the content style's text size is not
        // reflected until this entry is removed.
        Integer cache = widthCache.get(heightCacheKey);
        if (cache == null) {
            RenderContext context = RenderContext.getInstance();
            Paint paint = context.getPaint();
            context.contentStyle.fillPaint(paint);
            cache = PaintUtil.getTextHeight(paint);
            widthCache.put(heightCacheKey, cache);
        }

        return cache;
    }

    @Override
    public void drawLines(Canvas canvas, String value, Rect drawRect, Paint paint) {
        // Draws the whole value on one line, so newlines are not split as they are in the parent
        // class.
        PaintUtil.drawSingleLineText(canvas, paint, drawRect, value);
    }

    /**
     * Returns the pixel width, but caches only the string's character length for the next
     * comparison in `measureWidth`.
     */
    public final int measureTextWidth(ValueChangeListener<T> column, String tobeCompare) {
        RenderContext context = RenderContext.getInstance();
        Paint paint = context.getPaint();
        context.contentStyle.fillPaint(paint);
        int width = (int) paint.measureText(tobeCompare);
        // save cached length
        widthCache.put(column.getColumnName(), tobeCompare.length());
        return width;
    }
}
