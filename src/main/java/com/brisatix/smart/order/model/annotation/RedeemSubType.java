/*
 * Keeps two long redeem sub-type codes, 18 and 21, as constants on a source-retention annotation,
 * so comparisons with them use long values.
 */
package com.brisatix.smart.order.model.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface RedeemSubType {
    // 单品折
    long SINGLE_DISCOUNT = 18L;
    // 单品折二
    long DOUBLE_DISCOUNT = 21L;
}
