/*
 * Converts dp and sp sizes to pixels with TypedValue.applyDimension, using the display metrics
 * taken from a Context or Resources.
 */
package app.display;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;

public class DimensionUtils {


    public static float dpToPx(Context context, float dp) {
        // A null context gives 0 instead of a pixel value.
        if (context == null) {
            return 0;
        }
        TypedValue value = new TypedValue();
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static int dpToPxInt(float dpValue, Resources res) {
        // The cast truncates toward zero, so 1.5 dp at density 1.5 gives 2.25 and returns 2.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, res.getDisplayMetrics());
    }

    public static float spToPx(Context context, float sp) {
        TypedValue value = new TypedValue();
        // Unlike dp, the sp result also follows the user's font scale.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
    }

}
