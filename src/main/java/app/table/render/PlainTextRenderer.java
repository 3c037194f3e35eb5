/*
 * Measures and draws column titles, painting each column's name with the title style, scaled by
 * the context zoom and vertically centred. The `enabled` flag is only stored and exposed here,
 * never read by the drawing code.
 */
package app.table.render;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import app.table.config.RenderContext;
import app.table.data.ValueChangeListener;
import app.table.format.CellRenderer;
import app.table.utils.PaintUtil;

public class PlainTextRenderer implements CellRenderer {
    public boolean enabled;

    @Override
    public void drawCell(Canvas canvas, ValueChangeListener column, Rect drawRect,
                         RenderContext context) {
        Paint paint = context.getPaint();
        context.titleStyle.fillPaint(paint);
        float scale = context.getScale();
        // Drawing scales the text size, while `measureWidth` and `measureHeight` use the unscaled
        // style.
        float destTextSize = paint.getTextSize() * scale;
        paint.setTextSize(destTextSize);
        drawTextCell(canvas, column, drawRect, paint);
    }

    public final void drawTextCell(Canvas canvas, ValueChangeListener c, Rect drawRect, Paint paint) {
        String value = c.getColumnName();
        // When the title alignment is null, the paint keeps whatever alignment it had from earlier
        // use.
        if (c.getTitleAlign() != null) {
            paint.setTextAlign(c.getTitleAlign());
        }
        // The vertical centre is the integer midpoint of top and bottom, converted into a baseline
        // by `getTextCenterY`.
        canvas.drawText(value, PaintUtil.getTextX(drawRect.left, drawRect.right, paint),
                PaintUtil.getTextCenterY((drawRect.bottom + drawRect.top) / 2, paint), paint);
    }

    @Override
    public int measureWidth(ValueChangeListener column, RenderContext context) {
        Paint paint = context.getPaint();
        context.titleStyle.fillPaint(paint);
        return (int) paint.measureText(column.getColumnName());
    }

    @Override
    public int measureHeight(RenderContext context) {
        Paint paint = context.getPaint();
        context.titleStyle.fillPaint(paint);
        // Fills the paint first, then passes both the style and the paint to the height
        // calculation.
        return PaintUtil.getStyleTextHeight(context.titleStyle, context.getPaint());
    }

    public boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
