/*
 * Holds the print request types that PrintTaskStrategy switches on. The dispatch method handles
 * the three receipt types and ESC_COMMAND_BILL, and it only logs every other type.
 */
package com.brisatix.rennevel.pos.controller.model.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 打印请求类型注解类
 */
@Retention(RetentionPolicy.SOURCE)
public @interface PrintReqType {
    String NONE = "NONE";
    String RECEIPT_CHECKOUT = "RECEIPT_CHECKOUT";
    String RECEIPT_REFUND = "RECEIPT_REFUND";
    String RECEIPT_PRECHECKOUT = "RECEIPT_PRECHECKOUT";
    String PRINTER_TEST = "PRINTER_TEST";
    String ESC_COMMAND_BILL = "ESC_COMMAND_BILL";//ESC指令集打印
}
