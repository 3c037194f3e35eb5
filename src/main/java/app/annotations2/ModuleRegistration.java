/*
 * Source-only type annotation that requires a module name and sets four flags; every flag defaults
 * to false except overriding an existing module name, which defaults to true.
 */
package app.annotations2;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(value = RetentionPolicy.SOURCE)
@Target(value = ElementType.TYPE)
public @interface ModuleRegistration {

    String name();

    /**
     * 全局可以访问
     */
    boolean globalRegistration() default false;

    boolean crossBundle() default false;

    boolean lazyLoad() default false;

    /**
     * 是否可以覆盖已经存在的模块名
     */
    boolean canOverrideExistingModule() default true;

}
