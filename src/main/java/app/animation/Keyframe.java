/*
 * Holds one animated segment: a start and end value, the frame span between them and the
 * interpolator or per-axis interpolators that shape the motion. getStartProgress and
 * getEndProgress turn the frame span into a position within the composition's 0 to 1 progress,
 * computing each on first call and caching it. containsProgress tests a progress against that
 * half-open range. The typed getters keep unboxed Float or Integer copies of the values, with
 * sentinel constants marking an empty cache. A keyframe built from a single value has no
 * composition and covers progress 0 up to 1.
 */
package app.animation;

import android.graphics.PointF;
import android.view.animation.Interpolator;

import androidx.annotation.FloatRange;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieComposition;

/**
 * Keyframe class containing the start and end values of an animation as well as the start and end
 * frame times and the interpolator.
 */
public class Keyframe<T> {
    /**
     * Null only for the single-value constructor, which makes both progress getters return the
     * fixed bounds 0 and 1.
     */
    @Nullable
    public final LottieComposition composition;
    public final float startFrame;

    /**
     * Left mutable, but getEndProgress caches its result on first call, so a change made after
     * that call does not move the end progress.
     */
    @Nullable
    public Float endFrame;
    @Nullable
    public final Interpolator interpolator;
    @Nullable
    public final Interpolator xInterpolator;
    @Nullable
    public final Interpolator yInterpolator;
    @Nullable
    public final T startValue;
    @Nullable
    public T endValue;

    /**
     * Float.MIN_VALUE marks a progress not yet computed; the getters fill these in lazily.
     */
    public float startProgress = Float.MIN_VALUE;
    public float endProgress = Float.MIN_VALUE;

    public PointF pathCp1 = null;
    public PointF pathCp2 = null;

    /**
     * Sentinels meaning "cache empty" for the typed value caches; a real value equal to one is
     * simply unboxed again on every call.
     */
    public static final float UNSET_FLOAT = -3987645.8f;
    public static final int UNSET_INT = 784923401;

    public float startValueFloatCache = UNSET_FLOAT;
    public float endValueFloatCache = UNSET_FLOAT;

    public int startValueIntCache = UNSET_INT;
    public int endValueIntCache = UNSET_INT;

    /**
     * Single-interpolator form; both axis interpolators stay null.
     */
    public Keyframe(LottieComposition composition, @Nullable T startValue, @Nullable T endValue,
            @Nullable Interpolator interpolator, float startFrame, @Nullable Float endFrame) {
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = interpolator;
        this.xInterpolator = null;
        this.yInterpolator = null;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    /**
     * Per-axis form for values whose x and y ease differently; the shared interpolator stays null.
     */
    public Keyframe(LottieComposition composition, @Nullable T startValue, @Nullable T endValue,
            @Nullable Interpolator xInterpolator, @Nullable Interpolator yInterpolator,
            float startFrame, @Nullable Float endFrame) {
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = null;
        this.xInterpolator = xInterpolator;
        this.yInterpolator = yInterpolator;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    public Keyframe(LottieComposition composition, @Nullable T startValue, @Nullable T endValue,
            @Nullable Interpolator interpolator, @Nullable Interpolator xInterpolator,
            @Nullable Interpolator yInterpolator,
            float startFrame, @Nullable Float endFrame) {
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = interpolator;
        this.xInterpolator = xInterpolator;
        this.yInterpolator = yInterpolator;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    /**
     * Keyframe holding one constant value; with no composition, getStartProgress gives 0 and
     * getEndProgress gives 1.
     */
    public Keyframe(T value) {
        this.composition = null;

        this.startValue = value;
        this.endValue = value;
        this.interpolator = null;
        this.xInterpolator = null;
        this.yInterpolator = null;

        this.startFrame = Float.MIN_VALUE;
        this.endFrame = Float.MAX_VALUE;
    }

    /**
     * Start is inclusive and end exclusive, so neighbouring keyframes never both claim a boundary;
     * with no composition, progress 1 itself is not contained.
     */
    public boolean containsProgress(@FloatRange(from = 0f, to = 1f) float progress) {
        return progress >= getStartProgress() && progress < getEndProgress();
    }

    public float getEndProgress() {
        if (composition == null) {
            return 1f;
        } else if (endProgress == Float.MIN_VALUE) {
            if (endFrame == null) {
                endProgress = 1f;
            } else {
                // For example, start progress 0.25 with endFrame - startFrame = 30 and
                // composition.getDurationFrames() returning 120 gives 0.25 + 30 / 120 = 0.5.
                float progressEnd = getStartProgress()
                        + ((endFrame - startFrame) / composition.getDurationFrames());
                endProgress = progressEnd;
            }
        }
        return endProgress;
    }

    public float getStartProgress() {
        if (composition == null) {
            return 0f;
        } else if (startProgress == Float.MIN_VALUE) {
            // For example, startFrame 40 with a composition starting at frame 10 and lasting 120
            // frames gives (40 - 10) / 120 = 0.25.
            startProgress = (startFrame - composition.getStartFrame())
                    / composition.getDurationFrames();
        }
        return startProgress;
    }

    public float getStartValueFloat() {
        if (startValueFloatCache == UNSET_FLOAT) {
            // Unboxes on first call, so T must be Float when this getter is used.
            startValueFloatCache = (Float) startValue;
        }
        return startValueFloatCache;
    }

    public float getEndValueFloat() {
        if (endValueFloatCache == UNSET_FLOAT) {
            endValueFloatCache = (Float) endValue;
        }
        return endValueFloatCache;
    }

    public int getStartValueInt() {
        if (startValueIntCache == UNSET_INT) {
            // Unboxes on first call, so T must be Integer when this getter is used.
            startValueIntCache = (Integer) startValue;
        }
        return startValueIntCache;
    }

    public int getEndValueInt() {
        if (endValueIntCache == UNSET_INT) {
            endValueIntCache = (Integer) endValue;
        }
        return endValueIntCache;
    }

    /**
     * True when no interpolator of any kind is set.
     */
    public boolean isStatic() {
        return interpolator == null && xInterpolator == null && yInterpolator == null;
    }

    @Override
    public String toString() {
        return "Keyframe{"
                + "startValue=" + startValue
                + ", endValue=" + endValue
                + ", startFrame=" + startFrame
                + ", endFrame=" + endFrame
                + ", interpolator=" + interpolator
                + '}';
    }
}
