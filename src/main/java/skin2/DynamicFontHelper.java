/*
 * Works out a text size from a base size and a font weight level. Layout attributes set the
 * dynamical, maxFontWeight and forceDynamical options, the base size comes from FontSettings at
 * construction, and chained setters can change any of these later. getFontSize uses the flags to
 * decide whether to scale, and calculateFontSize does the scaling.
 */
package skin2;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.brisatix.rennevel.skin.R;

import app.display.settings.FontSettings;

public class DynamicFontHelper {

    /**
     * Growth factor applied once for each weight step.
     */
    public static final double FONT_RATIO = 1.2;

    /**
     * A value of -1 means no cap on the weight used for scaling.
     */
    public int maxFontWeight = -1;
    public boolean dynamical = true;
    public int fontWeight = 0;
    public float baseFontSize;
    public boolean forceDynamical = false;

    public boolean autoScale = true;

    public boolean dynamicEnabled = true;

    public DynamicFontHelper(FontSettings fontSettings, Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomTypeFace, defStyleAttr, 0);
        try {
            dynamical = a.getBoolean(R.styleable.CustomTypeFace_dynamical, true);
            maxFontWeight = a.getInteger(R.styleable.CustomTypeFace_maxFontWeight, -1);
            int resForceDynamical = R.styleable.CustomTypeFace_forceDynamical;
            // forceDynamical is changed only when the attribute is present, so it stays false
            // otherwise.
            if (a.hasValue(resForceDynamical)) {
                forceDynamical = a.getBoolean(resForceDynamical, false);
            }
        } finally {
            a.recycle();
        }
        // The base size is read once here; later changes in FontSettings reach this helper only
        // through setBaseFontSize.
        this.baseFontSize = fontSettings.getFontSize();
    }

    public float getFontSize() {
        // forceDynamical overrides every other flag. Without it, scaling needs dynamicEnabled,
        // dynamical and autoScale all to be true.
        if (forceDynamical) {
            return calculateFontSize();
        }
        if (!dynamicEnabled) {
            return baseFontSize;
        }
        if (!dynamical || !autoScale) {
            return baseFontSize;
        }
        return calculateFontSize();
    }

    /**
     * 基础字号按字重级数放大，每级乘以 FONT_RATIO，级数不超过 maxFontWeight
     */
    public final float calculateFontSize() {
        int w;
        // Example: base 14 and weight 2 give 14 × 1.2² = 20.16 with no cap, or 14 × 1.2 = 16.8
        // with maxFontWeight 1.
        if (maxFontWeight == -1) {
            w = fontWeight;
        } else {
            w = Math.min(fontWeight, maxFontWeight);
        }
        float fontSize;
        // A zero or negative weight returns the base size unchanged. This includes a weight capped
        // by a negative maxFontWeight other than -1.
        if (w > 0) {
            fontSize = (float) (baseFontSize * Math.pow(FONT_RATIO, w));
        } else {
            fontSize = baseFontSize;
        }
        return fontSize;
    }

    public int getFontWeight() {
        return fontWeight;
    }

    public int getMaxFontWeight() {
        return maxFontWeight;
    }

    public float getBaseFontSize() {
        return baseFontSize;
    }

    public boolean isAutoScale() {
        return autoScale;
    }

    public boolean isDynamical() {
        return dynamical;
    }

    public boolean isForceDynamical() {
        return forceDynamical;
    }

    public boolean isDynamicEnabled() {
        return dynamicEnabled;
    }

    public DynamicFontHelper setAutoScale(boolean autoScale) {
        this.autoScale = autoScale;
        return this;
    }

    public DynamicFontHelper setDynamical(boolean dynamical) {
        this.dynamical = dynamical;
        return this;
    }

    /**
     * The setters only store values and return this for chaining; nothing is recomputed until
     * getFontSize is called.
     */
    public DynamicFontHelper setFontWeight(int fontWeight) {
        if (fontWeight == this.fontWeight) {
            return this;
        }
        this.fontWeight = fontWeight;
        return this;
    }

    public DynamicFontHelper setForceDynamical(boolean forceDynamical) {
        this.forceDynamical = forceDynamical;
        return this;
    }

    public DynamicFontHelper setMaxFontWeight(int maxFontWeight) {
        if (maxFontWeight == this.maxFontWeight) {
            return this;
        }
        this.maxFontWeight = maxFontWeight;
        return this;
    }

    public DynamicFontHelper setDynamicEnabled(boolean dynamicEnabled) {
        this.dynamicEnabled = dynamicEnabled;
        return this;
    }

    public DynamicFontHelper setBaseFontSize(float baseFontSize) {
        this.baseFontSize = baseFontSize;
        return this;
    }
}
