package com.brisatix.rennevel.im.push

import com.brisatix.rennevel.im.push.IMNotificationFloatWindow.WindowInfo
import com.brisatix.rennevel.im.push.IMNotificationFloatWindow.updatePosition

class ShowAnimBlock3AnimValue(private val windowInfo: WindowInfo?) : (Any) -> Unit {
    /**
     * The positional argument is x, and values must be Int or the cast throws.
     */
    override fun invoke(value: Any) {
        // y keeps its default, only x follows the animation
        updatePosition(windowInfo, value as Int)
    }
}
