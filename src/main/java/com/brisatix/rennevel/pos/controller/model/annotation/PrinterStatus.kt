/*
 * Lists the string codes for a printer's current state and ties them to a source-only lint
 * annotation, so a String marked @PrinterStatus should hold only these constants. Codes "00" to
 * "06" overlap the print-result codes in PrintRespResult but carry different meanings. A value
 * must therefore be read against the annotation it came with.
 */
package com.brisatix.rennevel.pos.controller.model.annotation

import androidx.annotation.StringDef
import com.brisatix.rennevel.pos.controller.model.annotation.PrinterStatus.Companion.OK
import com.brisatix.rennevel.pos.controller.model.annotation.PrinterStatus.Companion.NO_PAPER
import com.brisatix.rennevel.pos.controller.model.annotation.PrinterStatus.Companion.PREPARING
import com.brisatix.rennevel.pos.controller.model.annotation.PrinterStatus.Companion.OVER_HEAT
import com.brisatix.rennevel.pos.controller.model.annotation.PrinterStatus.Companion.CUTTER_EXCEPTION
import com.brisatix.rennevel.pos.controller.model.annotation.PrinterStatus.Companion.COMMUNICATION_EXCEPTION
import com.brisatix.rennevel.pos.controller.model.annotation.PrinterStatus.Companion.COVER_OPENED
import com.brisatix.rennevel.pos.controller.model.annotation.PrinterStatus.Companion.OTHER_EXCEPTION
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/**
 * 自有打印机状态对应的枚举值。
 * 这里是枚举相应的常量
 */
@StringDef(OK, NO_PAPER, PREPARING, OVER_HEAT, CUTTER_EXCEPTION, COMMUNICATION_EXCEPTION, COVER_OPENED, OTHER_EXCEPTION)
@Retention(AnnotationRetention.SOURCE)
annotation class PrinterStatus{
    /**
     * Seven states use two-digit codes, but OTHER_EXCEPTION is the only one whose value is its own
     * name rather than a number.
     */
    companion object{
        /**
         * The only state that signals a ready printer; every other value here is a fault or a
         * not-ready condition.
         */
        const val OK = "00"

        /**
         * 打印机缺纸状态
         */
        const val NO_PAPER = "01"

        /**
         * 准备中
         */
        const val PREPARING = "02"

        /**
         * 打印机超载（或打印机过热）
         */
        const val OVER_HEAT = "03"

        /**
         * 切刀异常
         */
        const val CUTTER_EXCEPTION = "04"

        /**
         * 通信异常
         */
        const val COMMUNICATION_EXCEPTION = "05"

        /**
         * 打印机上盖被打开
         */
        const val COVER_OPENED = "06"

        /**
         * 其他异常
         */
        const val OTHER_EXCEPTION = "OTHER_EXCEPTION"
    }
}
