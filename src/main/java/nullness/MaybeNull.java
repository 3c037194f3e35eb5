package nullness;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Marks a parameter or result that may be null (the counterpart of NonNullValue). */
@Retention(RetentionPolicy.RUNTIME)
public @interface MaybeNull {
}
