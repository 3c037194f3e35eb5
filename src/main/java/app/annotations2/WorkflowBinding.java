/*
 * Source-only type annotation with one id and an id array; the array defaults to a single empty
 * string, not to an empty array.
 */
package app.annotations2;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(value = RetentionPolicy.SOURCE)
@Target(value = ElementType.TYPE)
public @interface WorkflowBinding {

    String workflowId() default "";

    String[] workflowIds() default {""};

}
