/*
 * Marker annotation for methods, kept in source only, so it leaves no trace in class files or at
 * runtime.
 */
package rxutil;

import androidx.annotation.RestrictTo;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.SOURCE)
@Target({ElementType.METHOD})
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public @interface InternalMethod { }
