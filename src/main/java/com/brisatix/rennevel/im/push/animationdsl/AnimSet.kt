package com.brisatix.rennevel.im.push.animationdsl

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.TimeInterpolator
import android.animation.ValueAnimator
import android.view.View

/**
 * A set of animations that play together, built by blocks: objectAnim animates view properties,
 * anim animates a plain int value. Interpolator and duration apply to the whole set.
 */
class AnimSet {
    private val animators = mutableListOf<Animator>()
    private val set = AnimatorSet()

    fun objectAnim(block: (ObjectAnimBuilder) -> Unit) {
        animators.add(ObjectAnimBuilder().also(block).build())
    }

    fun anim(block: (AnimBuilder) -> Unit) {
        animators.add(AnimBuilder().also(block).build())
    }

    fun setInterpolator(interpolator: TimeInterpolator) {
        set.interpolator = interpolator
    }

    fun setDuration(duration: Long) {
        set.duration = duration
    }

    /** Plays the set; onEnd runs once it has ended. */
    fun start(onEnd: (() -> Unit)? = null) {
        set.playTogether(animators)
        if (onEnd != null) {
            set.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    onEnd()
                }
            })
        }
        set.start()
    }
}

/** An animation of a view's translation and alpha; onUpdate gets the first animated value. */
class ObjectAnimBuilder {
    private var target: Any? = null
    private val values = mutableListOf<PropertyValuesHolder>()
    private var update: ((Any) -> Unit)? = null

    fun setTarget(target: Any?) {
        this.target = target
    }

    fun setTranslationY(from: Float, to: Float) {
        values.add(PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, from, to))
    }

    fun setAlpha(from: Float, to: Float) {
        values.add(PropertyValuesHolder.ofFloat(View.ALPHA, from, to))
    }

    fun onUpdate(update: (Any) -> Unit) {
        this.update = update
    }

    fun build(): Animator {
        val animator = ObjectAnimator.ofPropertyValuesHolder(target, *values.toTypedArray())
        update?.let { block -> animator.addUpdateListener { block(it.animatedValue) } }
        return animator
    }
}

/** An animation of an int from one value to another; onUpdate gets each value. */
class AnimBuilder {
    private val animator = ValueAnimator()
    private var update: ((Any) -> Unit)? = null

    fun setValues(from: Int, to: Int) {
        animator.setIntValues(from, to)
    }

    fun setDuration(duration: Long) {
        animator.duration = duration
    }

    fun setInterpolator(interpolator: TimeInterpolator) {
        animator.interpolator = interpolator
    }

    fun onUpdate(update: (Any) -> Unit) {
        this.update = update
    }

    fun build(): Animator {
        update?.let { block -> animator.addUpdateListener { block(it.animatedValue) } }
        return animator
    }
}
