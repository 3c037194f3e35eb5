/*
 * Defines two integer status constants, 0 for success and 1 for error, on a source-only
 * annotation.
 */
package com.brisatix.smart.order.model.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface PayStatus {

    int SUCCESS = 0;
    int ERROR = 1;
}
