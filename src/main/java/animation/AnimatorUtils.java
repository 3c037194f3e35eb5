/*
 * Combines two optional animators so callers can start both as a single animator.
 */
package animation;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.annotation.TargetApi;

import androidx.annotation.Nullable;

@TargetApi(14)
public class AnimatorUtils {

    @Nullable
    public static Animator mergeAnimators(@Nullable Animator target, @Nullable Animator original) {
        // When either side is null the other is returned unchanged, so two nulls give null and no
        // set is built.
        if (target == null) return original;
        if (original == null) return target;
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(target, original);
        return animatorSet;
    }
}
