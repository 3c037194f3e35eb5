/*
 * Animates the window's x from its current layout x to positionOffset, easing out, and applies
 * each frame to x through ShowAnimBlock3AnimValue.
 */
package com.brisatix.rennevel.im.push

import androidx.interpolator.view.animation.LinearOutSlowInInterpolator
import com.brisatix.rennevel.im.push.IMNotificationFloatWindow.WindowInfo
import com.brisatix.rennevel.im.push.IMNotificationFloatWindow.safeInt
import com.brisatix.rennevel.im.push.animationdsl.AnimBuilder

class ShowAnimBlock3Anim(
    private val windowInfo: WindowInfo?,
    private val positionOffset: Int,
    private val duration: Long
) : (AnimBuilder) -> Unit {
    override fun invoke(anim: AnimBuilder) {
        // positionOffset is the absolute end x, not a distance: x 0 and offset 40 run 0 to 40.
        anim.setValues(
            safeInt(windowInfo?.layoutParams?.x), positionOffset
        )
        anim.setDuration(duration)
        anim.setInterpolator(LinearOutSlowInInterpolator())
        anim.onUpdate(ShowAnimBlock3AnimValue(windowInfo))
    }
}
