/*
 * Contract for a column's title cell: measure its width for a column and its height from the
 * shared render context, then draw it into the given rect.
 */
package app.table.format;

import android.graphics.Canvas;
import android.graphics.Rect;

import app.table.config.RenderContext;
import app.table.data.ValueChangeListener;

/** Draws and measures a column's title cell. */
public interface CellRenderer {
    void drawCell(Canvas canvas, ValueChangeListener column, Rect drawRect, RenderContext context);

    int measureWidth(ValueChangeListener column, RenderContext context);

    int measureHeight(RenderContext context);
}
