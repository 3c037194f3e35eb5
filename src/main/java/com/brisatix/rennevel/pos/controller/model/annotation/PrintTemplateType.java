/*
 * Holds template names that are used as keys into the print service agent's template map. An
 * unmatched request type falls back to "checkout".
 */
package com.brisatix.rennevel.pos.controller.model.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 打印模板类型注解类
 */
@Retention(RetentionPolicy.SOURCE)
public @interface PrintTemplateType {
    String NONE = "NONE";
    String TEMPLATE_CHECKOUT = "checkout";
    String TEMPLATE_REFUND = "refund";
    String TEMPLATE_PRECHECKOUT = "preCheckout";
}
