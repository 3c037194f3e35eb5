/*
 * Slides a view up into place from below while fading it from alpha 0.2 to 1, adding both
 * animators to the inherited animatorSet to run together.
 */
package app.transition;

import android.animation.ObjectAnimator;
import android.util.DisplayMetrics;
import android.view.View;

import app.animation.ViewTransition;

public class SlideInFromBottom extends ViewTransition {

    @Override
    public void animate(View v) {

        DisplayMetrics dm = v.getContext().getResources().getDisplayMetrics();
        // Positive, so the start is below rest: 250 dp, e.g. 500 px at density 2.0.
        float offset = dm.density * 250.0f;

        animatorSet.playTogether(
                // 从下方滚动到原位
                ObjectAnimator.ofFloat(v, "translationY", new float[] { offset, 0 }),

                // 从 alpha 0.2 淡入
                ObjectAnimator.ofFloat(v, "alpha", new float[] { .2f, 1 })
        );

    }
}
