/*
 * Queues a flip of the target about the Y axis from 0 to 90 degrees on the inherited animatorSet,
 * together with a fade of alpha from 1 to 0.
 */
package app.animation2;

import android.animation.ObjectAnimator;
import android.view.View;

import app.animation.ViewTransition;

public class FlipYAnimator extends ViewTransition {
    @Override
    public void animate(View target) {
        // 绕Y轴翻转并淡出
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(target,"rotationY",
                        0,90),
                ObjectAnimator.ofFloat(target,"alpha",
                        1,0)
        );
    }
}
