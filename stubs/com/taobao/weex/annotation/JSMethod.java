// Stand-in for the Weex SDK (not served by any registry): marks a module or component method that JS may call; read at run time by reflection.
package com.taobao.weex.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface JSMethod {
    boolean uiThread() default true;

    String alias() default NOT_SET;

    String NOT_SET = "_";
}
