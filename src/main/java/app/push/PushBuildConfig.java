/*
 * Fixed build constants for the push module: a release build with debugging off.
 */
package app.push;

public final class PushBuildConfig {
    public static final boolean DEBUG = false;
    public static final String PACKAGE_NAME = "com.example.push.mqtt";
    public static final String BUILD_TYPE = "release";
    public static final int VERSION_CODE = 1;
    public static final String VERSION_NAME = "1.0";
}
