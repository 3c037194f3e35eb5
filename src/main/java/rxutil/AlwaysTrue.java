package rxutil;

import androidx.annotation.RestrictTo;

import java.util.concurrent.Callable;

import io.reactivex.functions.Predicate;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public final class AlwaysTrue {

    public static final ConstantBoolean TRUE = new ConstantBoolean(true);

    public static final Callable<Boolean> TRUE_CALLABLE = TRUE;
    /**
     * The cast succeeds because ConstantBoolean also implements Predicate<Object>.
     */
    public static final Predicate<Object> TRUE_PREDICATE = (Predicate<Object>) TRUE_CALLABLE;

    /**
     * Always throws, so the class only serves its static constants.
     */
    public AlwaysTrue() {
        throw new AssertionError("No instances.");
    }

    /**
     * One instance serves as both a Callable and a Predicate; test ignores its argument, and a
     * null value fails when unboxed.
     */
    public static final class ConstantBoolean implements Callable<Boolean>, Predicate<Object> {

        public final Boolean value;

        public ConstantBoolean(Boolean value) {
            this.value = value;
        }

        @Override
        public Boolean call() {
            return value;
        }

        @Override
        public boolean test(Object o) throws Exception {
            return value;
        }
    }


}
