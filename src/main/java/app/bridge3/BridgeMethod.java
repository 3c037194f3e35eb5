/*
 * Runtime-readable method annotation: reflection can read its alias, which equals DEFAULT_ALIAS
 * when none is given, and its uiThread flag, which is true unless set.
 */
package app.bridge3;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Inherited
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface BridgeMethod {

    String DEFAULT_ALIAS = "_";

    /**
     * 方法别名
     */
    String alias() default DEFAULT_ALIAS;

    /**
     * 执行时是否放在主线程
     */
    boolean uiThread() default true;

}
