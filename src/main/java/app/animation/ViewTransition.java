package app.animation;

import android.animation.AnimatorSet;
import android.view.View;

/**
 * A view's transition (app.transition.SlideInFrom*, app.animation2.Flip*Animator): each subclass
 * puts its animators for the target view into animatorSet.
 */
public abstract class ViewTransition {

    public final AnimatorSet animatorSet = new AnimatorSet();

    public abstract void animate(View target);
}
