/*
 * Adds a value animation to an AnimSet, with ShowAnimBlock3Anim setting the x range, duration and
 * interpolator from the unchanged arguments.
 */
package com.brisatix.rennevel.im.push

import com.brisatix.rennevel.im.push.IMNotificationFloatWindow.WindowInfo
import com.brisatix.rennevel.im.push.animationdsl.AnimSet

class ShowAnimBlock3(
    private val windowInfo: WindowInfo?,
    private val positionOffset: Int,
    private val duration: Long
) : (AnimSet) -> Unit {
    override fun invoke(animSet: AnimSet) {
        animSet.anim(ShowAnimBlock3Anim(windowInfo, positionOffset, duration))
    }
}
