/*
 * Reduces a flat x,y polyline to a target point count. reducePolyline keeps both endpoints, then
 * repeatedly takes the span with the largest deviation, keeps its farthest interior point and
 * splits the span in two. Span finds that point through perpendicularDistance. findInsertIndex
 * keeps the pending spans sorted so the largest sits at the end of the list.
 */
package app.geometry;

import java.util.ArrayList;

public class PolylineUtils {

    /**
     * Indices here count points, not floats, so point i lives at polyline[2i] and polyline[2i+1].
     */
    public static class Span {

        public int startIndex;

        public int endIndex;

        /**
         * Stays 0 when the span has no interior point or every interior point lies on the chord.
         * Since 0 can never be a real interior index, callers read it as nothing to split.
         */
        public int splitIndex = 0;

        public float maxDistance = 0;

        public Span(int startIndex, int endIndex, float[] polyline) {

            this.startIndex = startIndex;

            this.endIndex = endIndex;

            float[] end1 = new float[]{polyline[startIndex * 2], polyline[startIndex * 2 + 1]};

            float[] end2 = new float[]{polyline[endIndex * 2], polyline[endIndex * 2 + 1]};

            if (endIndex <= startIndex + 1) {
                return;
            }

            int i = startIndex + 1;

            int pli = i * 2;
            float[] loopPoint;

            float distance;

            while (i < endIndex) {

                loopPoint = new float[]{polyline[pli], polyline[pli + 1]};

                distance = lineDistance(loopPoint[0], loopPoint[1], end1, end2);

                if (distance > maxDistance) {
                    splitIndex = i;
                    maxDistance = distance;
                }

                i++;
                pli += 2;
            }
        }

        public boolean sameSpan(Span otherSpan) {
            return startIndex == otherSpan.startIndex &&
                    endIndex == otherSpan.endIndex &&
                    splitIndex == otherSpan.splitIndex;
        }

        public boolean hasSmallerDistanceThan(Span otherSpan) {
            return maxDistance < otherSpan.maxDistance;
        }
    }

    // Keeps the points that deviate most from their span until targetLength points are kept.
    public float[] reducePolyline(float[] polyline, float targetLength) {

        int length = polyline.length / 2;

        // Outside 2 < target < point count, the input array itself is returned unchanged.
        if (targetLength > 2 && targetLength < length) {

            boolean[] valid = new boolean[length];

            valid[0] = true;

            valid[length - 1] = true;

            int validLength = 2;

            Span longestSpan;

            Span span1;

            Span span2;

            ArrayList<Span> spanList = new ArrayList<>();

            spanList.add(new Span(0, length - 1, polyline));

            do {

                // The list is sorted ascending, so its last element has the largest deviation.
                longestSpan = spanList.remove(spanList.size() - 1);

                if (longestSpan.splitIndex == 0) {
                    break;
                }

                valid[longestSpan.splitIndex] = true;

                // Example: (0,0),(1,2),(2,0),(3,1),(4,0) with target 3. The whole span splits at
                // point 1 (distance 2), the count reaches 3, and the result is (0,0),(1,2),(4,0).
                if (++validLength == targetLength) {
                    break;
                }

                span1 = new Span(longestSpan.startIndex, longestSpan.splitIndex, polyline);

                if (span1.splitIndex > 0) {
                    spanList.add(findInsertIndex(span1, spanList), span1);
                }

                span2 = new Span(longestSpan.splitIndex, longestSpan.endIndex, polyline);

                if (span2.splitIndex > 0) {
                    spanList.add(findInsertIndex(span2, spanList), span2);
                }
            }
            while (!spanList.isEmpty());

            float[] polyline2 = new float[validLength * 2];

            int index = 0;
            // Walking the flags in index order keeps the original point order.
            for (int i = 0, j = 0; i < length; ++i, j += 2) {
                if (valid[i]) {
                    polyline2[index++] = polyline[j];
                    polyline2[index++] = polyline[j + 1];
                }
            }

            return polyline2;
        }

        return polyline;
    }

    public static float lineDistance(float x0, float y0, float[] end1, float[] end2) {
        return perpendicularDistance(x0, y0, end1, end2);
    }

    public static float perpendicularDistance(float x0, float y0, float[] end1, float[] end2) {

        float dx = (end2[0] - end1[0]);

        float dy = (end2[1] - end1[1]);

        float xNorm = x0 * dy - y0 * dx - end1[0] * end2[1] + end2[0] * end1[1];

        // The absolute cross product of the chord and the point, divided by the chord length.
        return (float) (Math.abs(xNorm) / Math.sqrt(dx * dx + dy * dy));
    }

    // Binary search keeping the list sorted by ascending maxDistance.
    public static int findInsertIndex(Span newSpan, ArrayList<Span> list) {

        int lo = 0;

        int hi = list.size();

        int mid;

        Span midSpan;

        while (lo < hi) {

            mid = (hi - lo) / 2 + lo;

            midSpan = list.get(mid);

            // A span equal in all three indices returns its own position.
            if (midSpan.sameSpan(newSpan)) {

                return mid;

            } else if (newSpan.hasSmallerDistanceThan(midSpan)) {

                hi = mid;
            } else {

                lo = mid + 1;
            }
        }

        return lo;
    }
}
