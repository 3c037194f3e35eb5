/*
 * Slides a view in from the right while fading it from alpha 0.2 to 1, adding both animators to
 * the inherited animatorSet to run together.
 */
package app.transition;

import android.animation.ObjectAnimator;
import android.util.DisplayMetrics;
import android.view.View;

import app.animation.ViewTransition;

public class SlideInFromRight extends ViewTransition {

    @Override
    public void animate(View v) {

        DisplayMetrics dm = v.getContext().getResources().getDisplayMetrics();
        // Positive, so the start is right of rest: 250 dp, e.g. 750 px at density 3.0.
        float offset = dm.density * 250.0f;

        animatorSet.playTogether(
                // 从右边平移进来
                ObjectAnimator.ofFloat(v, "translationX", new float[] { offset, 0 }),

                // 从 alpha 0.2 淡入
                ObjectAnimator.ofFloat(v, "alpha", new float[] { 0.2f, 1 })

        );

    }
}
