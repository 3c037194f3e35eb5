/*
 * Holds a lazily created shared instance with a settable context, and reports through a callback
 * whether the device is a POS device.
 */
package com.brisatix.rennevel.pos

import android.content.Context
import picker2.DeviceInfo2

class PosHandler private constructor() {

    var mContext: Context? = null

    companion object {
        @JvmStatic
        val instance: PosHandler by lazy(mode = LazyThreadSafetyMode.NONE) {
            PosHandler()
        }

        @JvmStatic
        fun notifyPosAvailability(posCallback: PosCallback) {
            // Exactly one callback method fires per call.
            if (DeviceInfo2.isPosDevice()) {
                posCallback.onPosDevice()
            } else {
                posCallback.onOtherDevice()
            }
        }
    }
}
