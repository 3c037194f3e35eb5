/*
 * Holds a fill description (nothing, a solid color, a linear gradient or a drawable) and paints it
 * into a Path or a rectangle on an Android Canvas. Constructors and setters store the data, and
 * solid colors go through updateColor, which merges the separate alpha into effectiveColor, the
 * value both draw methods read. drawInPath and drawInRect switch on type, and EMPTY matches no
 * case, so nothing is drawn for it. Solid colors are drawn by clipping on API 18 and up, and
 * otherwise by borrowing the caller's Paint and restoring its style and color afterwards.
 */
package com.brisatix.chart.utils;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import chart.utils.ViewUtils;

public class Fill {
    /**
     * Defaults to EMPTY, so a Fill made with the no-argument constructor draws nothing until
     * setType picks another branch.
     */
    public Type type = Type.EMPTY;

    /**
     * Raw ARGB color as given; null means no solid color, which leaves effectiveColor null and
     * makes both COLOR branches return without drawing.
     */
    public
    @Nullable
    Integer color = null;
    /**
     * Derived only by updateColor, which runs from setColor, setAlpha and the Fill(int)
     * constructor; writing the public color or alpha fields directly leaves it unchanged.
     */
    public Integer effectiveColor = null; // the color that is actually used

    /**
     * Multiplier in 0-255 applied on top of the color's own alpha; the default 255 keeps that
     * alpha as it is.
     */
    public int alpha = 255;

    /**
     * Gradient stops handed straight to LinearGradient; the array is kept by reference, so later
     * edits by the caller show up at the next draw.
     */
    public
    @Nullable
    int[] colors;

    /**
     * Optional stop offsets; when null, LinearGradient spreads the colors evenly, and when set its
     * length must equal the colors length or LinearGradient throws.
     */
    public
    @Nullable
    float[] positions;

    /**
     * Read only by the DRAWABLE branches of the two draw methods.
     */
    public
    @Nullable
    Drawable drawable;

    /**
     * transparency used for filling
     *
     * @param alpha 0-255
     */
    public void setAlpha(int alpha) {
        this.alpha = alpha;
        // effectiveColor depends on both alpha and color, so it is rebuilt whenever either setter
        // runs.
        updateColor();
    }

    public final void updateColor() {
        if (this.color == null) {
            this.effectiveColor = null;
        } else {
            // Unsigned shift so the alpha byte comes out as 0-255 even when the int is negative,
            // e.g. 0x80FF0000 gives 128, not a negative value.
            double colorAlpha = this.color >>> 24;
            double userAlpha = this.alpha;

            // Multiplies the two alphas as fractions and floors the result, e.g. color alpha 204
            // and user alpha 128 give 204*128/255 = 102.4, stored as 102.
            int computedAlpha = (int) Math.floor((colorAlpha / 255.0) * (userAlpha / 255.0) * 255.0);

            // Keeps the red, green and blue bytes and replaces only the alpha byte with the
            // computed value.
            this.effectiveColor = ((this.color & 0x00FFFFFF) | (computedAlpha << 24));

        }
    }

    /**
     * set the color that should be used for filling
     *
     * @param color
     */
    public void setColor(int color) {
        // Does not change type, so a Fill that is still EMPTY draws nothing until
        // setType(Type.COLOR) is called.
        this.color = color;
        updateColor();
    }

    /**
     * Set start and end color
     *
     * @param startColor
     * @param endColor
     */
    public void setColorRange(int startColor, int endColor) {
        // Replaces any earlier stops with a two-color array but leaves positions and type
        // untouched, so positions must be null or have two entries when the gradient is drawn.
        this.colors = new int[2];
        this.colors[0] = startColor;
        this.colors[1] = endColor;
    }

    /**
     * Set the gradient colors
     *
     * @param gradientColors
     */
    public void setColors(int[] gradientColors) {
        this.colors = gradientColors;
    }

    /**
     * Set the positions of the gradient colors
     *
     * @param gradientPositions
     */
    public void setPositions(float[] gradientPositions) {
        this.positions = gradientPositions;
    }

    public void setType(Type type) {
        this.type = type;
    }

    /**
     * Leaves type EMPTY and all color data null.
     */
    public Fill() {
    }

    public Fill(int color) {
        this.type = Type.COLOR;
        this.color = color;
        // Computes effectiveColor right away so the fill can be drawn without another call.
        updateColor();
    }

    public Fill(int startColor, int endColor) {
        // Two-color gradient with positions left null, so the colors are spread evenly.
        this.type = Type.LINEAR_GRADIENT;
        this.colors = new int[2];
        this.colors[0] = startColor;
        this.colors[1] = endColor;
    }

    public Fill(@NonNull int[] colors) {
        this.type = Type.LINEAR_GRADIENT;
        this.colors = colors;
    }

    public Fill(@NonNull int[] colors, @NonNull float[] positions) {
        this.type = Type.LINEAR_GRADIENT;
        this.colors = colors;
        this.positions = positions;
    }

    public Fill(@NonNull Drawable drawable) {
        this.type = Type.DRAWABLE;
        this.drawable = drawable;
    }

    public final boolean isSupportedApi() {
        // The two COLOR branches use this check to pick canvas clipping over painting through the
        // caller's Paint.
        return ViewUtils.getSdkLevel() >= 18;
    }

    public final void checkApiLevel() {
        // Throws a RuntimeException below API 18; among the draw methods only the DRAWABLE branch
        // of drawInPath calls it.
        if (ViewUtils.getSdkLevel() < 18) {
            throw new RuntimeException("Fill-drawables not (yet) supported below API level 18, " +
                    "this code was run on API level " + ViewUtils.getSdkLevel() + ".");
        }
    }

    public enum Type {
        EMPTY,
        COLOR,
        LINEAR_GRADIENT,
        DRAWABLE
    }

    /**
     * Draws the provided path to the canvas with the fill described by this object.
     *
     * @param c      canvas to draw to
     * @param clip   path to fill
     * @param paint  paint object used for drawing
     * @param bounds the bounds for the drawable
     */
    public void drawInPath(Canvas c, Path clip, Paint paint, @Nullable RectF bounds) {
        // No default case: EMPTY returns without drawing.
        switch (type) {
            case COLOR: {
                if (effectiveColor == null) {
                    return;
                }
                // The clipping route is taken only when bounds is given and the API level allows
                // it; bounds acts here only as that switch, since drawColor fills the whole clip.
                if (bounds != null && isSupportedApi()) {
                    // Saving and restoring to this count keeps the path clip from affecting later
                    // drawing on the same canvas.
                    int save = c.save();
                    c.clipPath(clip);
                    c.drawColor(effectiveColor);
                    c.restoreToCount(save);
                } else {
                    // The fallback draws with the caller's Paint, so its style and color are saved
                    // first and put back after the path is drawn.
                    Paint.Style previous = paint.getStyle();
                    int previousColor = paint.getColor();

                    // set
                    paint.setStyle(Paint.Style.FILL);
                    paint.setColor(effectiveColor);

                    c.drawPath(clip, paint);

                    // restore
                    paint.setColor(previousColor);
                    paint.setStyle(previous);
                }
                break;
            }
            case LINEAR_GRADIENT: {
                if (colors == null) {
                    return;
                }
                // The gradient runs from the canvas's top-left corner to its bottom-right corner,
                // not across the path's own bounds; MIRROR reflects the colors beyond the two
                // ends, and the path only masks it.
                Shader gradientShader = new LinearGradient(0, 0, c.getWidth(), c.getHeight(), this.colors, this.positions, Shader.TileMode.MIRROR);
                // The shader is set on the caller's Paint and is not removed before returning.
                paint.setShader(gradientShader);
                c.drawPath(clip, paint);
                break;
            }
            case DRAWABLE: {
                if (drawable == null) {
                    return;
                }
                // Throws below API 18 before the canvas state is changed.
                checkApiLevel();
                int save = c.save();
                c.clipPath(clip);
                // Without bounds the drawable covers the whole canvas; float bounds are truncated
                // by the int cast, e.g. 10.7 becomes 10.
                drawable.setBounds(
                        bounds == null ? 0 : (int) bounds.left,
                        bounds == null ? 0 : (int) bounds.top,
                        bounds == null ? c.getWidth() : (int) bounds.right,
                        bounds == null ? c.getHeight() : (int) bounds.bottom);
                drawable.draw(c);
                c.restoreToCount(save);
                break;
            }
        }
    }

    /**
     * Used only by drawInRect's gradient branch to choose the gradient's start and end points.
     */
    public enum Direction {
        DOWN,
        UP,
        RIGHT,
        LEFT
    }

    /**
     * Draws the provided rect to the canvas with the fill described by this object.
     *
     * @param c         canvas to draw to
     * @param paint     paint object used for drawing
     * @param left      left border
     * @param right     right border
     * @param bottom    bottom border
     * @param top       top border
     * @param direction direction of the fill (relative to the area that requires filling)
     */
    public void drawInRect(Canvas c, Paint paint, float left, float top,
                           float right, float bottom, Direction direction) {
        switch (type) {
            case COLOR: {
                if (effectiveColor == null) {
                    return;
                }
                // Unlike drawInPath, the choice here rests on the API level alone, since the
                // rectangle is always known.
                if (isSupportedApi()) {
                    int save = c.save();
                    c.clipRect(left, top, right, bottom);
                    c.drawColor(effectiveColor);
                    c.restoreToCount(save);
                } else {
                    Paint.Style previous = paint.getStyle();
                    int previousColor = paint.getColor();

                    // set
                    paint.setStyle(Paint.Style.FILL);
                    paint.setColor(effectiveColor);

                    c.drawRect(left, top, right, bottom, paint);

                    // restore
                    paint.setColor(previousColor);
                    paint.setStyle(previous);
                }
                break;
            }
            case LINEAR_GRADIENT: {
                if (this.colors == null) {
                    return;
                }
                // Traced for left=0, top=0, right=100, bottom=50: DOWN runs (0,0) to (0,50), UP
                // runs (0,50) to (0,0), RIGHT runs (100,0) to (0,0), and LEFT runs (0,0) to
                // (100,0), so colors[0] sits at the named side's opposite edge for DOWN and UP but
                // at the right edge for RIGHT.
                Shader gradientShader = new LinearGradient(
                        (int) (direction == Direction.RIGHT ? right : direction == Direction.LEFT ? left : left),
                        (int) (direction == Direction.UP ? bottom : direction == Direction.DOWN ? top : top),
                        (int) (direction == Direction.RIGHT ? left : direction == Direction.LEFT ? right : left),
                        (int) (direction == Direction.UP ? top : direction == Direction.DOWN ? bottom : top),
                        this.colors, this.positions, Shader.TileMode.MIRROR);
                paint.setShader(gradientShader);
                // As in drawInPath, the shader is left on the caller's Paint after this call.
                c.drawRect(left, top, right, bottom, paint);
                break;
            }
            case DRAWABLE: {
                if (drawable == null) {
                    return;
                }
                // This branch neither clips nor checks the API level, and the drawable keeps these
                // truncated bounds after the call.
                drawable.setBounds((int) left, (int) top, (int) right, (int) bottom);
                drawable.draw(c);
                break;
            }
        }
    }

    public int getAlpha() {
        return alpha;
    }

    /**
     * returns the color for the fill
     *
     * @return
     */
    public @Nullable
    Integer getColor() {
        // Returns the raw color as set, not the alpha-adjusted effectiveColor.
        return color;
    }

    public int[] getColors() {
        return colors;
    }

    public float[] getPositions() {
        return positions;
    }

    public Type getType() {
        return type;
    }
}
