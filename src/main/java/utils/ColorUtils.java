package utils;

import java.util.ArrayList;
import java.util.List;

public class ColorUtils {
    /** The colours as a list, in order; null gives an empty list. */
    public static List<Integer> createColors(int[] colors) {
        List<Integer> result = new ArrayList<>();
        if (colors != null) {
            for (int color : colors) {
                result.add(color);
            }
        }
        return result;
    }
}
