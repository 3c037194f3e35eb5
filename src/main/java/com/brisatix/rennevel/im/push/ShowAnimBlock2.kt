/*
 * Adds a value animation to an AnimSet, with ShowAnimBlock2Anim setting its range, duration and
 * interpolator.
 */
package com.brisatix.rennevel.im.push

import com.brisatix.rennevel.im.push.IMNotificationFloatWindow.WindowInfo
import com.brisatix.rennevel.im.push.animationdsl.AnimSet

/**
 * Unlike ShowAnimBlock1, duration comes last here.
 */
class ShowAnimBlock2(
    private val windowInfo: WindowInfo?,
    private val positionOffset: Int,
    private val duration: Long
) : (AnimSet) -> Unit {
    override fun invoke(animSet: AnimSet) {
        animSet.anim(ShowAnimBlock2Anim(windowInfo, positionOffset, duration))
    }
}
