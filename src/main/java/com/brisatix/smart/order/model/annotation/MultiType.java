/*
 * Lists the integer product kinds (normal, package and weighed) as constants on an annotation kept
 * only in source.
 */
package com.brisatix.smart.order.model.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface MultiType {

    int TYPE_NORMAL = 0; //普通商品
    int TYPE_PACKAGE = 1; //套餐
    int TYPE_WEIGHT = 2; //称重
}
