/*
 * Simplifies a polyline stored as flat x,y pairs. simplify measures the interior points against
 * the chord from the first point to the last. While the farthest point exceeds the tolerance, it
 * splits there and joins the two simplified halves with concatArrays.
 */
package app.geometry;

import android.annotation.TargetApi;

import java.util.Arrays;

public class PolylineSimplifier {

    public PolylineSimplifier() {
    }

    /**
     * Sums the lengths first so the result is allocated once, then copies each array in argument
     * order.
     */
    public float[] concatArrays(float[]... arrays) {

        int len = 0;

        for (float[] array : arrays) {
            len += array.length;
        }

        float[] result = new float[len];

        int index = 0;

        for (float[] array : arrays) {
            for (float element : array) {
                result[index++] = element;
            }
        }

        return result;
    }

    public class Segment {

        public float dx;

        public float dy;

        public float cross1;

        public float cross2;

        public float length;

        public float[] points;

        public Segment(float x0, float y0, float x1, float y1) {

            dx = x0 - x1;
            dy = y0 - y1;
            cross1 = x0 * y1;
            cross2 = x1 * y0;
            length = (float) Math.sqrt(dx * dx + dy * dy);
            points = new float[4];
            points[0] = x0;
            points[1] = y0;
            points[2] = x1;
            points[3] = y1;
        }

        public float distanceTo(float x, float y) {

            // dx, dy and the cross term all have reversed signs compared with the usual line
            // formula, so the absolute value still gives the perpendicular distance.
            float distance = (this.dy * x - this.dx * y + this.cross1 - this.cross2) / this.length;

            return Math.abs(distance);
        }

        public float[] getPoints() {
            return points;
        }
    }

    // Recursively splits at the point farthest from the end-to-end segment while it exceeds the tolerance.
    @TargetApi(9)
    public float[] simplify(float[] points, float tolerance) {

        // Needs at least two points; with exactly two the loop is skipped and only the endpoints
        // are returned.
        Segment segment = new Segment(points[0], points[1], points[points.length - 2], points[points.length - 1]);

        float distance;

        float maxDistance = 0;

        int index = 0;

        for (int i = 2; i < points.length - 2; i += 2) {

            distance = segment.distanceTo(points[i], points[i + 1]);

            if (distance > maxDistance) {

                index = i;

                maxDistance = distance;
            }
        }

        if (maxDistance > tolerance) {

            // Both halves keep the split point: for (0,0),(1,1),(2,0) at tolerance 0.5, the point
            // (1,1) lies 1 away, so index is 2 and the halves are (0,0),(1,1) and (1,1),(2,0).
            float[] results1 = simplify(Arrays.copyOfRange(points, 0, index + 2), tolerance);

            float[] results2 = simplify(Arrays.copyOfRange(points, index, points.length), tolerance);

            // Skipping the first pair of the right half drops the duplicated split point, giving
            // (0,0),(1,1),(2,0) in that example.
            return concatArrays(results1, Arrays.copyOfRange(results2, 2, results2.length));
        }

        return segment.getPoints();
    }
}
