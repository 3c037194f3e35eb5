/*
 * Contract for a column's data cells: measure a cell by column and row position, then draw a Row's
 * text into its rect.
 */
package app.table.format;

import android.graphics.Canvas;
import android.graphics.Rect;

import app.table.data.Row;
import app.table.data.ValueChangeListener;

/** Draws and measures a column's cells. */
public interface TextRenderer<T> {
    void draw(Canvas canvas, Rect drawRect, Row<T> row);

    int measureWidth(ValueChangeListener<T> column, int position);

    int measureHeight(ValueChangeListener<T> column, int position);
}
