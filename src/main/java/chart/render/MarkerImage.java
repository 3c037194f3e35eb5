/*
 * Draws a drawable as a chart marker at a highlighted point, moved by an offset and pushed back
 * inside the chart area. draw gets the adjusted offset from getOffsetForDrawingAtPoint and sizes
 * the drawable from size, or from its intrinsic size where a dimension is zero. It then translates
 * the canvas and draws. The chart is held weakly through setChart; without a chart, only the left
 * and top edges are enforced. refreshContent does nothing, so every entry shows the same image.
 */
package chart.render;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;

import chart.highlight.Highlight;
import chart.utils.ChartSize;
import chart.utils.MPPointF;

import com.brisatix.chart.charts.Chart;
import com.brisatix.chart.data.Entry;

import java.lang.ref.WeakReference;

/**
 * Marker that draws a drawable at the selected value, kept inside the chart bounds.
 */
public class MarkerImage implements MarkerView {

    public MPPointF offset = new MPPointF();
    /**
     * Reused and returned by every getOffsetForDrawingAtPoint call, so a held result changes on
     * the next call.
     */
    public MPPointF offsetBuffer = new MPPointF();
    public ChartSize size = new ChartSize();
    public Rect boundsBuffer = new Rect();
    public Drawable drawable;
    public Context context;
    /**
     * Weak, so the marker does not keep the chart alive; getChart returns null if the chart was
     * never set or has been cleared.
     */
    public WeakReference<Chart> chartRef;

    public MarkerImage(Context context, int drawableResourceId) {
        this.context = context;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            drawable = context.getResources().getDrawable(drawableResourceId, null);
        } else {
            drawable = context.getResources().getDrawable(drawableResourceId);
        }
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
    }

    @Override
    public MPPointF getOffset() {
        return offset;
    }

    public Chart getChart() {
        return chartRef == null ? null : chartRef.get();
    }

    public ChartSize getSize() {
        return size;
    }

    public void setChart(Chart chart) {
        this.chartRef = new WeakReference<>(chart);
    }

    public void setOffset(float offsetX, float offsetY) {
        this.offset.x = offsetX;
        this.offset.y = offsetY;
    }

    public void setOffsetPoint(MPPointF offset) {
        this.offset = offset;
        // A null point is replaced by a new zero offset, so later reads of offset.x and offset.y
        // never meet null.
        if (this.offset == null) {
            this.offset = new MPPointF();
        }

    }

    public void setSize(ChartSize size) {
        this.size = size;
        if (this.size == null) {
            this.size = new ChartSize();
        }

    }

    @Override
    public void draw(Canvas canvas, float posX, float posY) {
        if (drawable == null) {
            return;
        }

        MPPointF offset = getOffsetForDrawingAtPoint(posX, posY);
        ChartSize size = this.size;

        float width = size.width;
        float height = size.height;

        // Zero means unset, and the drawable's intrinsic size is used instead.
        if (width == 0) {
            width = drawable.getIntrinsicWidth();
        }

        if (height == 0) {
            height = drawable.getIntrinsicHeight();
        }

        // The drawable's own bounds are saved, resized for this draw and restored at the end, so
        // the marker size does not stay on the drawable.
        drawable.copyBounds(boundsBuffer);
        drawable.setBounds(
                boundsBuffer.left,
                boundsBuffer.top,
                boundsBuffer.left + (int) width,
                boundsBuffer.top + (int) height
        );

        // The translation is undone by restoreToCount, leaving the canvas as it was for later
        // drawing.
        int saveId = canvas.save();
        canvas.translate(
                posX + offset.x,
                posY + offset.y
        );
        drawable.draw(canvas);
        canvas.restoreToCount(saveId);
        drawable.setBounds(boundsBuffer);
    }

    @Override
    public MPPointF getOffsetForDrawingAtPoint(float posX, float posY) {

        MPPointF offset = getOffset();
        offsetBuffer.x = offset.x;
        offsetBuffer.y = offset.y;

        Chart chart = getChart();

        ChartSize size = this.size;
        float width = size.width;
        float height = size.height;

        if (width == 0 && drawable != null) {
            width = drawable.getIntrinsicWidth();
        }

        if (height == 0 && drawable != null) {
            height = drawable.getIntrinsicHeight();
        }

        // Left edge: posX 10 with offset.x -20 would start at -10, so offset.x becomes -10 and the
        // marker starts at 0.
        if (posX + offsetBuffer.x < 0) {
            offsetBuffer.x = -posX;
        } else if (chart != null && posX + width + offsetBuffer.x > chart.getWidth()) {
            offsetBuffer.x = chart.getWidth() - posX - width;
        }

        if (posY + offsetBuffer.y < 0) {
            offsetBuffer.y = -posY;
        } else if (chart != null && posY + height + offsetBuffer.y > chart.getHeight()) {
            offsetBuffer.y = chart.getHeight() - posY - height;
        }
        return offsetBuffer;
    }
}
