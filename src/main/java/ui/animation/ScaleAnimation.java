/*
 * Scales a view from startScale up to full size on both axes, returning one animator for X and one
 * for Y for the caller to start together.
 */
package ui.animation;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

public class ScaleAnimation implements AnimationProvider {
    public static final float DEFAULT_START_SCALE = 0.5f;

    // 起始缩放比例,默认 0.5;
    public final float startScale;

    public ScaleAnimation() {
        this(DEFAULT_START_SCALE);
    }

    public ScaleAnimation(float startScale) {
        this.startScale = startScale;
    }

    @Override
    public Animator[] createAnimators(View view) {
        // With the default of 0.5 the view grows from half size to full size; a startScale above 1
        // makes it shrink to full size instead.
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(view, "scaleX", startScale, 1f);
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(view, "scaleY", startScale, 1f);

        return new ObjectAnimator[]{
                animatorX,
                animatorY
        };
    }
}
