package com.brisatix.rennevel.im.push

import com.brisatix.rennevel.im.push.IMNotificationFloatWindow.WindowInfo
import com.brisatix.rennevel.im.push.IMNotificationFloatWindow.updatePosition

class ShowAnimBlock1AnimValue(private val windowInfo: WindowInfo?) : (Any) -> Unit {
    /**
     * Animated values must be Float here, or the cast throws.
     */
    override fun invoke(value: Any) {
        // x keeps its default, only y follows the animation
        updatePosition(windowInfo, y = (value as Float).toInt())
    }
}
