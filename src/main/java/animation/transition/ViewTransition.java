package animation.transition;

import android.animation.AnimatorSet;
import android.view.View;

/** A view's fade-out, played by its animator set over duration milliseconds. */
public abstract class ViewTransition {

    public final AnimatorSet animatorSet = new AnimatorSet();

    public long duration = 300;

    public abstract void fadeOut(View view);
}
