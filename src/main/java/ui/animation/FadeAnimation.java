/*
 * Fades a view in by animating its alpha from startAlpha up to fully opaque, and returns a single
 * animator for the caller to start.
 */
package ui.animation;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

public class FadeAnimation implements AnimationProvider {

    public static final float DEFAULT_START_ALPHA = 0f;

    // 起始透明度, 默认0,完全透明
    public final float startAlpha;

    public FadeAnimation() {
        this(DEFAULT_START_ALPHA);
    }

    public FadeAnimation(float startAlpha) {
        this.startAlpha = startAlpha;
    }

    @Override
    public Animator[] createAnimators(View view) {
        // With the default of 0 the view goes from invisible to opaque, while a startAlpha of 1
        // gives no visible change.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view , "alpha" , startAlpha , 1f);
        return new Animator[]{
                animator
        };
    }
}
