package fragments;

/**
 * Whether fragments load their content lazily, when first shown, instead of when their view is
 * created. Off unless switched on.
 */
public class LazyInitConfig {

    public static volatile boolean enabled = false;

    public static boolean isEnabled() {
        return enabled;
    }
}
