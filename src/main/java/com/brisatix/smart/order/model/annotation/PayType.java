/*
 * Holds two lowercase string payment-type constants, scan and accounting, on an annotation that
 * the compiler drops.
 */
package com.brisatix.smart.order.model.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface PayType {

    String TYPE_SCAN = "type_scan";
    // 挂账
    String TYPE_ACCOUNTING = "type_accounting";
}
