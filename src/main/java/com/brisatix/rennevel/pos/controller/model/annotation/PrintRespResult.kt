/*
 * Defines the string codes a print request can return and ties them to a source-only annotation.
 * Android lint can then flag a String marked @PrintRespResult that gets any other value. Because
 * retention is SOURCE, nothing of the annotation exists at runtime, and callers still pass and
 * compare plain strings.
 */
package com.brisatix.rennevel.pos.controller.model.annotation

import androidx.annotation.StringDef
import com.brisatix.rennevel.pos.controller.model.annotation.PrintRespResult.Companion.PRINTER_OK
import com.brisatix.rennevel.pos.controller.model.annotation.PrintRespResult.Companion.PRINTER_REPEAT
import com.brisatix.rennevel.pos.controller.model.annotation.PrintRespResult.Companion.PRINTER_OVER_DUE
import com.brisatix.rennevel.pos.controller.model.annotation.PrintRespResult.Companion.PRINTER_ORDER_REFUSE
import com.brisatix.rennevel.pos.controller.model.annotation.PrintRespResult.Companion.PRINTER_ERROR
import com.brisatix.rennevel.pos.controller.model.annotation.PrintRespResult.Companion.PRINTER_OVER_HEAT
import com.brisatix.rennevel.pos.controller.model.annotation.PrintRespResult.Companion.PRINTER_NO_PAPER
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/**
 * 自有打印机打印结果枚举
 * */
@StringDef(PRINTER_OK, PRINTER_REPEAT, PRINTER_OVER_DUE, PRINTER_ORDER_REFUSE, PRINTER_ERROR, PRINTER_OVER_HEAT, PRINTER_NO_PAPER)
@Retention(AnnotationRetention.SOURCE)
annotation class PrintRespResult{
    /**
     * The seven codes run from "00" to "06", and "00" is the only success. The same strings mean
     * other things under PrinterStatus; for example, "01" there means no paper.
     */
    companion object{
        // 打印结果返回正常
        const val PRINTER_OK = "00"
        // 打印指令重复
        const val PRINTER_REPEAT = "01"
        // 打印单据过期
        const val PRINTER_OVER_DUE = "02"
        // 打印指令未识别，拒绝打印
        const val PRINTER_ORDER_REFUSE = "03"
        // 打印应答超时
        const val PRINTER_ERROR = "04"
        // 打印机温度过高
        const val PRINTER_OVER_HEAT = "05"
        // 打印机没纸
        const val PRINTER_NO_PAPER = "06"
    }
}
