/*
 * Type annotation written to class files, though CLASS retention keeps it from reflection at run
 * time; it needs one or more names and has a creator plus four flags.
 */
package app.annotations2;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(value = RetentionPolicy.CLASS)
@Target(value = ElementType.TYPE)
public @interface RegistryEntry {

    String[] names();

    /**
     * The default is the literal text "NULL", not a null reference, because annotation members
     * cannot be null.
     */
    String creator() default "NULL";

    /**
     * 是否使用持有者
     */
    boolean usingHolder() default false;

    boolean appendTree() default false;

    /**
     * 是否跨各个模块获取
     */
    boolean crossBundle() default false;

    /**
     * 是否可以覆盖
     */
    boolean canOverrideExistingComponent() default true;

}
