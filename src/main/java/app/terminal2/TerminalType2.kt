/*
 * Maps the running device to a terminal type code string, which is POS, tablet or phone.
 */
package app.terminal2

import app.image.gif.DeviceUtils
import picker2.DeviceInfo2

object TerminalType2 {  // 终端设备类型构建类
    /*
        1-手机
        2-平板
        3-一体机
     */
    const val TYPE_PHONE: String = "1"
    const val TYPE_TABLET: String = "2"
    const val TYPE_POS: String = "3"

    @JvmStatic
    fun currentType(): String {
        // The checks run in order, so a POS device that is also MTK6580 reports "3".
        if (DeviceInfo2.isPos) return TYPE_POS
        else if (DeviceUtils.isMtk6580Device) return TYPE_TABLET
        return TYPE_PHONE
    }
}
