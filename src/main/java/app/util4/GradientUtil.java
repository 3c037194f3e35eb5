/*
 * Builds GradientDrawable backgrounds from color strings: a solid fill, and linear gradients with
 * either one corner radius in dp or explicit per-corner radii. The gradient builders return null
 * for the whole request when the array is empty or any entry is empty or has no '#'. Otherwise
 * every color is parsed before the drawable is made. The horizontal variants only fix the
 * orientation to LEFT_RIGHT.
 */
package app.util4;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;

import app.resource.ScreenUtils;

public class GradientUtil {

    // 生成纯色drawable
    public static GradientDrawable createSolidDrawable(Context context, String colors) {
        GradientDrawable drawable = new GradientDrawable();
        try {
            // A color string that parseColor rejects is swallowed, and the drawable keeps no fill
            // color instead of failing.
            drawable.setColor(Color.parseColor(colors));
        } catch (Exception ignore) {
        }
        // The width is 1 dp converted by ScreenUtils, and a height of -1 leaves the drawable with
        // no fixed intrinsic height.
        drawable.setSize(ScreenUtils.dpToPxTruncated(context, 1), -1);
        return drawable;
    }

    // colors至少要有一个
    public static GradientDrawable createGradient(Context context, float corners, GradientDrawable.Orientation orientation, String... colors) {
        if (colors.length == 0) {
            return null;
        }
        int[] parseColors = new int[colors.length];
        for (int i = 0; i < colors.length; i++) {
            String color = colors[i];
            // Only requires a '#' somewhere in the string; a value such as "a#b" passes here, and
            // Color.parseColor then throws IllegalArgumentException out of this method.
            if (TextUtils.isEmpty(color) || !color.contains("#")) {
                return null;
            }
            parseColors[i] = Color.parseColor(color);
        }
        GradientDrawable gradientDrawable = new GradientDrawable(orientation, parseColors);
        // The corners argument goes through ScreenUtils.dpToPxTruncated before use, since
        // setCornerRadius takes pixels.
        gradientDrawable.setCornerRadius(ScreenUtils.dpToPxTruncated(context, corners));
        gradientDrawable.setDither(true);
        return gradientDrawable;
    }

    // colors至少要有一个
    public static GradientDrawable createHorizontalGradient(Context context, float corners, String... colors) {
        return createGradient(context, corners, GradientDrawable.Orientation.LEFT_RIGHT, colors);
    }

    // colors至少要有一个
    public static GradientDrawable createRadiiGradient(float[] radii, GradientDrawable.Orientation orientation, String... colors) {
        if (colors.length == 0) {
            return null;
        }
        int[] parseColors = new int[colors.length];
        for (int i = 0; i < colors.length; i++) {
            String color = colors[i];
            if (TextUtils.isEmpty(color) || !color.contains("#")) {
                return null;
            }
            parseColors[i] = Color.parseColor(color);
        }
        GradientDrawable gradientDrawable = new GradientDrawable(orientation, parseColors);
        // Unlike createGradient, the radii are passed through with no dp conversion;
        // setCornerRadii takes eight values, an x/y pair for each corner, starting at top-left and
        // going clockwise.
        gradientDrawable.setCornerRadii(radii);
        gradientDrawable.setDither(true);
        return gradientDrawable;
    }

    public static GradientDrawable createHorizontalRadiiGradient(float[] radii, String... colors) {
        return createRadiiGradient(radii, GradientDrawable.Orientation.LEFT_RIGHT, colors);
    }

    /**
     * 是否为有效的color(e.g #232323)
     */
    public static boolean isValidColor(String color) {
        // Stricter than the gradient check, '#' must come first; parseColor then decides, for
        // example "#232323" is accepted and "#23" throws, so the method returns false.
        if (color==null || color.equals("") || !color.startsWith("#")){
            return false;
        }
        try {
            Color.parseColor(color);
            return true;
        }catch (Exception e){
            return false;
        }
    }

}
