/*
 * Blends linearly between two colours, keeping each end's red, green and blue in fields that the
 * constructor and both setters refresh, so interpolate needs no unpacking. Alpha is dropped: the
 * result is always fully opaque.
 */
package app.gradient;

import android.graphics.Color;

public class ColorGradient {
    public int endBlue;
    public int endColor;
    public int endGreen;
    public int endRed;
    public int startBlue;
    public int startColor;
    public int startGreen;
    public int startRed;

    public ColorGradient(int startColor, int endColor) {
        this.startColor = startColor;
        this.endColor = endColor;
        updateComponents();
    }

    public final void updateComponents() {
        this.startRed = Color.red(this.startColor);
        this.startBlue = Color.blue(this.startColor);
        this.startGreen = Color.green(this.startColor);
        this.endRed = Color.red(this.endColor);
        this.endBlue = Color.blue(this.endColor);
        this.endGreen = Color.green(this.endColor);
    }

    public void setEndColor(int endColor) {
        this.endColor = endColor;
        updateComponents();
    }

    public void setStartColor(int startColor) {
        this.startColor = startColor;
        updateComponents();
    }

    public int interpolate(float f) {
        // The product is rounded half up by adding 0.5 before truncation: start red 0, end red
        // 255, f 0.5 gives 127.5 + 0.5 = 128. For a falling channel, 255 to 0 at f 0.5 gives 255 +
        // (-127.5 + 0.5) = 128. f should stay within 0 to 1 so each channel stays in the 0 to 255
        // range that Color.rgb packs.
        return Color.rgb((int) (((double) this.startRed) + (((double) ((this.endRed - this.startRed) * f)) + 0.5d)), (int) (((double) this.startGreen) + (((double) ((this.endGreen - this.startGreen) * f)) + 0.5d)), (int) (((double) this.startBlue) + (((double) ((this.endBlue - this.startBlue) * f)) + 0.5d)));
    }
}
