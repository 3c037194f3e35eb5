/*
 * Type annotation carrying a default message; CLASS retention keeps it in class files but not at
 * runtime, and subclasses inherit it.
 */
package app.annotations3;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
@Documented
@Inherited
public @interface RealInstanceHint {
    String value() default "Create a real instance instead";

}
