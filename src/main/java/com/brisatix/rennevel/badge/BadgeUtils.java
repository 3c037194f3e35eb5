/*
 * Converts a dp size into pixels using the screen density from the context's resources.
 */
package com.brisatix.rennevel.badge;

import android.content.Context;
import android.util.TypedValue;

public class BadgeUtils {
    public static float dpToPx(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
