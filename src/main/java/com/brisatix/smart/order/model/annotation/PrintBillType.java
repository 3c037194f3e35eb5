/*
 * Names the two print targets, CHECKOUT and KITCHEN, as string constants on an annotation kept
 * only in source.
 */
package com.brisatix.smart.order.model.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface PrintBillType {

    String TYPE_CHECKOUT = "CHECKOUT";
    String TYPE_KITCHEN = "KITCHEN";
}
