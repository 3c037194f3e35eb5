/*
 * Builds an object animation for the window's view that fades alpha from 0 to 1 while moving
 * translationY from the layout y to positionOffset, and writes each frame's value back into the
 * window's y.
 */
package com.brisatix.rennevel.im.push

import com.brisatix.rennevel.im.push.IMNotificationFloatWindow.WindowInfo
import com.brisatix.rennevel.im.push.IMNotificationFloatWindow.safeInt
import com.brisatix.rennevel.im.push.animationdsl.ObjectAnimBuilder

class ShowAnimBlock1Anim(
    private val windowInfo: WindowInfo?,
    private val positionOffset: Int
) : (ObjectAnimBuilder) -> Unit {
    override fun invoke(objectAnim: ObjectAnimBuilder) {
        objectAnim.setTarget(windowInfo?.view)
        // Example: layout y 0 and offset 120 animate 0f to 120f; Float values here match the Float
        // cast in ShowAnimBlock1AnimValue.
        objectAnim.setTranslationY(safeInt(windowInfo?.layoutParams?.y).toFloat(), positionOffset.toFloat())
        objectAnim.setAlpha(0f, 1f)
        objectAnim.onUpdate(ShowAnimBlock1AnimValue(windowInfo))
    }
}
