/*
 * Static helpers for animators: null-tolerant checks on a single animator, conditional start or
 * end calls, and loops that query, start or stop several AnimationHandle objects in the order
 * given.
 */
package animation.util;

import android.animation.Animator;
import android.animation.ValueAnimator;

import animation.handle.AnimationHandle;

/**
 * Animator 工具类
 */
public class AnimatorUtils {
    /**
     * 判断动画是否正在播放
     */
    public static boolean isAnimatorRunning(ValueAnimator animator) {
        return animator != null && animator.isRunning();
    }

    /**
     * 判断动画是否任意有在播放
     */
    public static boolean isAnyRunning(AnimationHandle... handles) {
        // Returns at the first running handle. With zero handles the result is false, and a null
        // element throws NullPointerException.
        for (AnimationHandle handle : handles) {
            if (handle.isRunning()) return true;
        }
        return false;
    }

    /**
     * 判断动画是否开始播放
     */
    public static boolean isAnimatorStarted(ValueAnimator animator) {
        return animator != null && animator.isStarted();
    }

    /**
     * 动画未开始时启动
     */
    public static void startIfNotStarted(Animator animator) {
        // Already-started animators are skipped, so repeated calls issue start only once.
        if (animator != null && !animator.isStarted()) animator.start();
    }

    /**
     * 启动所有动画
     */
    public static void startAll(AnimationHandle... handles) {
        // Handles start one by one in argument order, and a null element stops the loop with
        // NullPointerException.
        for (AnimationHandle handle : handles) {
            handle.start();
        }
    }

    /**
     * 播放结束
     */
    public static void endIfNotRunning(Animator animator) {
        if (animator != null && !animator.isRunning()) animator.end();
    }

    public static void stopAll(AnimationHandle... handles) {
        for (AnimationHandle handle : handles) {
            handle.stop();
        }
    }
}
