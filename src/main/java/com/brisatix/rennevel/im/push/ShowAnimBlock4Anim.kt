/*
 * Animates the window's x from its layout x to a smaller x, offset by its width plus
 * positionOffset, easing out, applying each frame through ShowAnimBlock4AnimValue.
 */
package com.brisatix.rennevel.im.push

import androidx.interpolator.view.animation.LinearOutSlowInInterpolator
import com.brisatix.rennevel.im.push.IMNotificationFloatWindow.WindowInfo
import com.brisatix.rennevel.im.push.IMNotificationFloatWindow.safeInt
import com.brisatix.rennevel.im.push.animationdsl.AnimBuilder

class ShowAnimBlock4Anim(
    private val windowInfo: WindowInfo?,
    private val positionOffset: Int,
    private val duration: Long
) : (AnimBuilder) -> Unit {
    override fun invoke(anim: AnimBuilder) {
        // Width comes from layoutParams, whereas ShowAnimBlock2Anim reads height from windowInfo;
        // e.g. x 0, width 200, offset 10 runs 0 to -210.
        anim.setValues(
            safeInt(windowInfo?.layoutParams?.x),
            safeInt(windowInfo?.layoutParams?.x) - safeInt(windowInfo?.layoutParams?.width) - positionOffset
        )
        anim.setDuration(duration)
        anim.setInterpolator(LinearOutSlowInInterpolator())
        anim.onUpdate(ShowAnimBlock4AnimValue(windowInfo))
    }
}
