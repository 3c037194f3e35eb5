package com.brisatix.rennevel.im.push

import android.content.Context
import android.graphics.PixelFormat
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import com.brisatix.rennevel.im.push.animationdsl.AnimSet
import logging.Logger

/**
 * The in-app banner of a new IM message: a view shown in its own window at the top of the screen
 * (it needs the overlay permission, see PushPermissions), slid and faded in, and slid out again
 * after a while. Each banner has a tag; showing a tag again replaces its banner.
 */
object IMNotificationFloatWindow {

    /** A banner's view, its window's layout and its size. */
    class WindowInfo(var view: View?) {
        var layoutParams: WindowManager.LayoutParams? = null
        var width: Int = WindowManager.LayoutParams.MATCH_PARENT
        var height: Int = WindowManager.LayoutParams.WRAP_CONTENT
    }

    private val windows = HashMap<String, WindowInfo>()
    private val handler = Handler(Looper.getMainLooper())
    private var windowManager: WindowManager? = null
    private var clickListener: ((View, WindowInfo) -> Boolean)? = null

    fun safeInt(value: Int?): Int = value ?: 0

    /** Moves the banner's window; a coordinate not given stays. */
    fun updatePosition(windowInfo: WindowInfo?, x: Int = safeInt(windowInfo?.layoutParams?.x), y: Int = safeInt(windowInfo?.layoutParams?.y)) {
        val params = windowInfo?.layoutParams ?: return
        val view = windowInfo.view ?: return
        params.x = x
        params.y = y
        if (view.parent != null) {
            windowManager?.updateViewLayout(view, params)
        }
    }

    /**
     * Shows the banner at x, y from the top of the screen, slides it positionOffset down while it
     * fades in over animDuration, and slides it out upwards after showDuration.
     */
    @JvmStatic
    fun show(context: Context, tag: String, windowInfo: WindowInfo, positionOffset: Int, x: Int, y: Int, animDuration: Long, showDuration: Long) {
        dismiss(tag)
        val view = windowInfo.view ?: return
        val manager = context.applicationContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        windowManager = manager
        val params = WindowManager.LayoutParams(
            windowInfo.width, windowInfo.height,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
            else @Suppress("DEPRECATION") WindowManager.LayoutParams.TYPE_PHONE,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
            PixelFormat.TRANSLUCENT
        )
        params.gravity = Gravity.TOP or Gravity.START
        params.x = x
        params.y = y
        windowInfo.layoutParams = params
        view.setOnClickListener { v -> clickListener?.invoke(v, windowInfo) }
        try {
            manager.addView(view, params)
        } catch (e: RuntimeException) {
            // Without the overlay permission the window is refused and no banner is shown.
            Logger.tag("IMNotificationFloatWindow").error(e, "cannot show the banner")
            return
        }
        windows[tag] = windowInfo
        AnimSet().also(ShowAnimBlock1(animDuration, windowInfo, positionOffset)).start()
        handler.postDelayed({
            if (windows[tag] === windowInfo) {
                AnimSet().also(ShowAnimBlock2(windowInfo, positionOffset, animDuration)).start { if (windows[tag] === windowInfo) dismiss(tag) }
            }
        }, showDuration)
    }

    /** Removes the banner of this tag at once, if one is shown. */
    @JvmStatic
    fun dismiss(tag: String) {
        val windowInfo = windows.remove(tag) ?: return
        val view = windowInfo.view ?: return
        if (view.parent != null) {
            try {
                windowManager?.removeViewImmediate(view)
            } catch (e: RuntimeException) {
                Logger.tag("IMNotificationFloatWindow").error(e, "cannot remove the banner")
            }
        }
    }

    /** What a tap on a banner does; true when it is handled. */
    @JvmStatic
    fun setOnClickListener(listener: Function2<View, WindowInfo, Boolean>?) {
        clickListener = listener
    }
}
