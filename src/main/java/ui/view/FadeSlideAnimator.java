/*
 * 用于view出现或消失时的渐显平移动画. show makes a hidden view visible and animates alpha from alphaFrom to
 * alphaTo while moving it to (translationX, translationY). hide runs the reverse fade toward
 * (translationX, -translationY) and sets the view GONE when the animation ends. The fields can be
 * changed between calls and are read when each animation starts.
 */
package ui.view;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;

import aop.AopCase;

/**
 * 用于view出现或消失时的渐显平移动画
 */
public class FadeSlideAnimator implements AopCase {
    public View view;
    public float alphaTo = 1f;
    public float alphaFrom = 0;
    /**
     * Animation length in milliseconds, used by both show and hide.
     */
    public long duration = 1000;
    public int translationX = 0;
    public int translationY = 0;

    public FadeSlideAnimator(View view) {
        this.view = view;
    }

    public boolean show() {
        // An already visible view is left as it is and false is returned, so no animation runs.
        if (view.getVisibility() == View.VISIBLE) {
            return false;
        }
        // With one value, each translation animates from the view's current value to the target.
        PropertyValuesHolder pvhX = PropertyValuesHolder.ofFloat("translationX", translationX);
        PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat("translationY", translationY);
        PropertyValuesHolder presenter = PropertyValuesHolder.ofFloat("alpha", alphaFrom, alphaTo);
        ObjectAnimator objectAnimator= ObjectAnimator.ofPropertyValuesHolder(view, presenter, pvhX, pvhY);
        // The view is made visible before the animation starts so the fade-in can be seen.
        view.setVisibility(View.VISIBLE);
        objectAnimator.setDuration(duration).start();
        return true;
    }

    public void hide() {
        PropertyValuesHolder pvhX = PropertyValuesHolder.ofFloat("translationX", translationX);
        // hide moves to the negative Y offset, so with translationY 100 the view slides to -100
        // while fading out.
        PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat("translationY", -translationY);
        PropertyValuesHolder presenter = PropertyValuesHolder.ofFloat("alpha", alphaTo, alphaFrom);
        ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(view, presenter, pvhX, pvhY);
        objectAnimator.setDuration(duration).start();
        // The listener is added after start(), and setting GONE at the end lets a later show pass
        // its visibility check.
        objectAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                view.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

    }

    public void setTranslationY(int translationY) {
        this.translationY = translationY;
    }
}
