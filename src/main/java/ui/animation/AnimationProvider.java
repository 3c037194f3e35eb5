/*
 * Supplies the animators to run on a given view, one or more per call.
 */
package ui.animation;

import android.animation.Animator;
import android.view.View;

public interface AnimationProvider {

    public abstract Animator[] createAnimators(View view);

}
