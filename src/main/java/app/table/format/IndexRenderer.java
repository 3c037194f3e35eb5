/*
 * Contract for a row's index label: formatLabel gives its text and drawIndex paints it in a rect.
 */
package app.table.format;

import android.graphics.Canvas;
import android.graphics.Rect;

import app.table.config.RenderContext;

/** Draws a row's index label. */
public interface IndexRenderer {
    void drawIndex(Canvas canvas, int index, Rect rect, RenderContext context);

    String formatLabel(Integer index);
}
