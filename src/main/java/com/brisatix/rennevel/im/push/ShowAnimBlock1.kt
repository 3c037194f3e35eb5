/*
 * Sets up an AnimSet to run the ShowAnimBlock1Anim object animation for the given duration, using
 * the decelerating LinearOutSlowInInterpolator curve.
 */
package com.brisatix.rennevel.im.push

import androidx.interpolator.view.animation.LinearOutSlowInInterpolator
import com.brisatix.rennevel.im.push.IMNotificationFloatWindow.WindowInfo
import com.brisatix.rennevel.im.push.animationdsl.AnimSet

class ShowAnimBlock1(
    private val duration: Long,
    private val windowInfo: WindowInfo?,
    private val positionOffset: Int
) : (AnimSet) -> Unit {
    override fun invoke(animSet: AnimSet) {
        // windowInfo may be null and is passed on unchecked.
        animSet.objectAnim(ShowAnimBlock1Anim(windowInfo, positionOffset))
        animSet.setInterpolator(LinearOutSlowInInterpolator())
        animSet.setDuration(duration)
    }
}
