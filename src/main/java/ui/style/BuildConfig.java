package ui.style;

/**
 * Fixed build constants for this release build; DEBUG is false.
 */
public final class BuildConfig {
    public static final String PACKAGE_NAME = "com.weltanix.ui";

    public static final String BUILD_TYPE = "release";

    public static final boolean DEBUG = false;

    public static final int VERSION_CODE = 7;

    public static final String VERSION_NAME = "1.0.7";
}
