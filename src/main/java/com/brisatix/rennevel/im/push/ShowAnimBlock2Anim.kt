/*
 * Animates an Int from the window's layout y to a smaller y, offset by the window's height plus
 * positionOffset, easing out, and applies each frame to y through ShowAnimBlock2AnimValue.
 */
package com.brisatix.rennevel.im.push

import androidx.interpolator.view.animation.LinearOutSlowInInterpolator
import com.brisatix.rennevel.im.push.IMNotificationFloatWindow.WindowInfo
import com.brisatix.rennevel.im.push.IMNotificationFloatWindow.safeInt
import com.brisatix.rennevel.im.push.animationdsl.AnimBuilder

class ShowAnimBlock2Anim(
    private val windowInfo: WindowInfo?,
    private val positionOffset: Int,
    private val duration: Long
) : (AnimBuilder) -> Unit {
    override fun invoke(anim: AnimBuilder) {
        // Int values here must stay Int, since ShowAnimBlock2AnimValue casts with "as Int"; e.g. y
        // 300, height 100, offset 20 runs 300 to 180.
        anim.setValues(
            safeInt(windowInfo?.layoutParams?.y), safeInt(windowInfo?.layoutParams?.y) - safeInt(windowInfo?.height) - positionOffset
        )
        anim.setDuration(duration)
        anim.setInterpolator(LinearOutSlowInInterpolator())
        anim.onUpdate(ShowAnimBlock2AnimValue(windowInfo))
    }
}
