package com.brisatix.rennevel.im.push

import com.brisatix.rennevel.im.push.IMNotificationFloatWindow.WindowInfo
import com.brisatix.rennevel.im.push.IMNotificationFloatWindow.updatePosition

class ShowAnimBlock2AnimValue(private val windowInfo: WindowInfo?) : (Any) -> Unit {
    /**
     * Values must be Int, matching setValues in ShowAnimBlock2Anim, or the cast throws.
     */
    override fun invoke(value: Any) {
        // x keeps its default, only y follows the animation
        updatePosition(windowInfo, y = value as Int)
    }
}
