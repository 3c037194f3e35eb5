/*
 * Adds one animator to the inherited animator set, fading the view's alpha from 1 to 0 over the
 * inherited duration.
 */
package animation.transition;

import android.animation.ObjectAnimator;
import android.view.View;

/**
 * 视图渐变消失动画
 */
public class FadeOutAnimator extends ViewTransition {
    @Override
    public void fadeOut(View view) {
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(view, "alpha", 1f, 0f).setDuration(duration)
        );
    }
}
