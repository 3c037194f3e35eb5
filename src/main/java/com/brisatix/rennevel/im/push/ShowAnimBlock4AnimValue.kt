package com.brisatix.rennevel.im.push

import com.brisatix.rennevel.im.push.IMNotificationFloatWindow.WindowInfo
import com.brisatix.rennevel.im.push.IMNotificationFloatWindow.updatePosition

class ShowAnimBlock4AnimValue(private val windowInfo: WindowInfo?) : (Any) -> Unit {
    /**
     * Values must be Int, matching setValues in ShowAnimBlock4Anim, or the cast throws.
     */
    override fun invoke(value: Any) {
        // y keeps its default, only x follows the animation
        updatePosition(windowInfo, value as Int)
    }
}
