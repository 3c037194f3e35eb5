/*
 * Reads and writes the first two entries of Fill's color array as a pair of separate values.
 */
package chart;

import com.brisatix.chart.utils.Fill;

@Deprecated
public class LegacyFillPair extends Fill {
    @Deprecated
    public int getSecondValue() {
        // Assumes at least two colors; a null or shorter array throws.
        return getColors()[1];
    }

    @Deprecated
    public int getFirstValue() {
        return getColors()[0];
    }

    @Deprecated
    public void setSecondValue(int color) {
        // If the array is not exactly two long, it is replaced with a new pair that keeps any
        // existing first color or uses 0. For example, {5} with setSecondValue(9) becomes {5, 9}.
        // A pair of two is edited in place.
        if (getColors() == null || getColors().length != 2) {
            setColors(new int[]{
                    getColors() != null && getColors().length > 0 ? getColors()[0] : 0,
                    color
            });
        } else {
            getColors()[1] = color;
        }
    }

    @Deprecated
    public void setFirstValue(int color) {
        // Same replacement rule, this time keeping an existing second color, so {5, 9, 7} with
        // setFirstValue(1) becomes {1, 9}.
        if (getColors() == null || getColors().length != 2) {
            setColors(new int[]{
                    color,
                    getColors() != null && getColors().length > 1 ? getColors()[1] : 0
            });
        } else {
            getColors()[0] = color;
        }
    }
}
