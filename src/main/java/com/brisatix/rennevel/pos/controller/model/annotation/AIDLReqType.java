/*
 * Holds string constants for the type of a request sent to the print service. SOURCE retention
 * means the annotation is dropped at compile time, while the constants stay usable.
 */
package com.brisatix.rennevel.pos.controller.model.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * AIDL请求类型注解类
 */

@Retention(RetentionPolicy.SOURCE)
public @interface AIDLReqType {
    String NONE = "NONE";
    String INSTALL_APP = "INSTALL_APP";
    String UNSTALL_APP = "UNSTALL_APP";
    String PRINTER_TEST = "PRINTER_TEST";
    String CHECK_APPS_STATUS = "CHECK_APPS_STATUS";
    String PRINTER_BY_ESC_COMMAND = "PRINTER_BY_ESC_COMMAND";
    String PRINTER_BY_COMMON_TEMPLATE = "PRINTER_BY_COMMON_TEMPLATE";
}
