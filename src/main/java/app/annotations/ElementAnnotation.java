/*
 * Marks fields, methods and parameters with a runtime-retained, documented meta-annotated marker
 * that carries no attributes of its own.
 */
package app.annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import app.meta.MetaAnnotation;

import app.target.AppliesTo;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@MetaAnnotation
@AppliesTo({ElementType.FIELD, ElementType.METHOD, ElementType.PARAMETER})
public @interface ElementAnnotation {
}
