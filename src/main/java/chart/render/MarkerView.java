package chart.render;

import android.graphics.Canvas;

import chart.highlight.Highlight;
import chart.utils.MPPointF;

import com.brisatix.chart.data.Entry;

/**
 * Interface that allows custom drawings onto the chart.
 */
public interface MarkerView {

    /**
     * Updates the marker's content for the given entry.
     *
     * @param e
     *            The Entry the marker belongs to.
     * @param highlight
     *            The highlight of the selected value.
     */
    void refreshContent(Entry e, Highlight highlight);

    /**
     * Returns an offset specifying the distance between the top-left corner of
     * the marker and the highlighted chart data point.
     */
    MPPointF getOffset();

    /**
     * Draws the marker on the given position with the given Canvas object.
     */
    void draw(Canvas canvas, float posX, float posY);

    /**
     * Returns the offset the marker should be drawn with at the given position.
     */
    MPPointF getOffsetForDrawingAtPoint(float posX, float posY);
}
