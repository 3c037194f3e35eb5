/*
 * Holds two progress values, phaseX and phaseY, each clamped to [0,1], and animates them from 0 to
 * 1 with ObjectAnimator and a chosen easing. The animators target the properties by name, so
 * ObjectAnimator calls setPhaseX and setPhaseY through reflection; renaming those setters stops
 * the animation. The animate methods build an animator, attach the shared update listener and
 * start it. When both axes run, only one animator carries the listener, so each frame is reported
 * once.
 */
package app.animation3;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;

import androidx.annotation.RequiresApi;

public class PhaseAnimator {
    /**
     * Starts at 1, the complete state, until an animation drives it from 0.
     */
    public float phaseY = 1.0F;

    public float phaseX = 1.0F;
    /**
     * Null when the no-argument constructor is used.
     */
    public ValueAnimator.AnimatorUpdateListener updateListener;

    public PhaseAnimator() {
    }

    @RequiresApi(11)
    public PhaseAnimator(ValueAnimator.AnimatorUpdateListener updateListener) {
        this.updateListener = updateListener;
    }

    @RequiresApi(11)
    public void animateX(int durationMillis) {
        this.animateXWith(durationMillis, Easings.LINEAR);
    }

    @RequiresApi(11)
    public void animateXWith(int durationMillis, Easings.Easing easing) {
        ObjectAnimator animator = this.createPhaseXAnimator(durationMillis, easing);
        animator.addUpdateListener(this.updateListener);
        animator.start();
    }

    @RequiresApi(11)
    public void animateXY(int durationMillisX, int durationMillisY) {
        this.animateXYWithInterpolators(durationMillisX, durationMillisY, Easings.LINEAR, Easings.LINEAR);
    }

    @RequiresApi(11)
    public void animateXYWith(int durationMillisX, int durationMillisY, Easings.Easing easing) {
        ObjectAnimator animatorX = this.createPhaseXAnimator(durationMillisX, easing);
        ObjectAnimator animatorY = this.createPhaseYAnimator(durationMillisY, easing);
        // only the longer animation notifies the listener
        if (durationMillisX > durationMillisY) {
            animatorX.addUpdateListener(this.updateListener);
        } else {
            animatorY.addUpdateListener(this.updateListener);
        }

        // The two animators start back to back, so both phases run at the same time, each over its
        // own duration.
        animatorX.start();
        animatorY.start();
    }

    @RequiresApi(11)
    public void animateXYWithInterpolators(int durationMillisX, int durationMillisY, Easings.Easing easingX, Easings.Easing easingY) {
        ObjectAnimator animatorX = this.createPhaseXAnimator(durationMillisX, easingX);
        ObjectAnimator animatorY = this.createPhaseYAnimator(durationMillisY, easingY);
        // The same rule as animateXYWith applies: the longer animation gets the listener, and ties
        // go to Y. For example, 500 and 500 attach the listener to the Y animator only.
        if (durationMillisX > durationMillisY) {
            animatorX.addUpdateListener(this.updateListener);
        } else {
            animatorY.addUpdateListener(this.updateListener);
        }

        animatorX.start();
        animatorY.start();
    }

    @RequiresApi(11)
    public void animateY(int durationMillis) {
        this.animateYWith(durationMillis, Easings.LINEAR);
    }

    @RequiresApi(11)
    public void animateYWith(int durationMillis, Easings.Easing easing) {
        ObjectAnimator animator = this.createPhaseYAnimator(durationMillis, easing);
        animator.addUpdateListener(this.updateListener);
        animator.start();
    }

    public float getPhaseY() {
        return this.phaseY;
    }

    public float getPhaseX() {
        return this.phaseX;
    }

    public void setPhaseY(float phase) {
        // Out-of-range values are clamped: 1.2 stores 1 and -0.3 stores 0. Overshooting easings
        // such as BACK or ELASTIC are therefore cut off at the bounds.
        if (phase > 1.0F) {
            phase = 1.0F;
        } else if (phase < 0.0F) {
            phase = 0.0F;
        }

        this.phaseY = phase;
    }

    public void setPhaseX(float phase) {
        if (phase > 1.0F) {
            phase = 1.0F;
        } else if (phase < 0.0F) {
            phase = 0.0F;
        }

        this.phaseX = phase;
    }

    @RequiresApi(11)
    public final ObjectAnimator createPhaseXAnimator(int durationMillis, Easings.Easing easing) {
        // The property name must match the setPhaseX and getPhaseX accessors. The animated value
        // always runs from 0 to 1, and the easing shapes only its timing.
        ObjectAnimator animator = ObjectAnimator.ofFloat(this, "phaseX", new float[]{0.0F, 1.0F});
        animator.setInterpolator(easing);
        animator.setDuration((long) durationMillis);
        return animator;
    }

    @RequiresApi(11)
    public final ObjectAnimator createPhaseYAnimator(int durationMillis, Easings.Easing easing) {
        // Mirrors createPhaseXAnimator for the phaseY property.
        ObjectAnimator animator = ObjectAnimator.ofFloat(this, "phaseY", new float[]{0.0F, 1.0F});
        animator.setInterpolator(easing);
        animator.setDuration((long) durationMillis);
        return animator;
    }
}
