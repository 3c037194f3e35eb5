package util;

/** Argument and null checks that throw at once. */
public class Checks {
    public static void checkArgument(boolean expression, String message) {
        if (!expression) {
            throw new IllegalArgumentException(message);
        }
    }

    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }

    /** The reference, or the given exception when it is null. */
    public static <T> T ensureNotNull(T reference, RuntimeException error) {
        if (reference == null) {
            throw error;
        }
        return reference;
    }
}
