/*
 * Build constants: version name and code, build type, package name and a DEBUG flag set to false.
 */
package app.webview;

public final class WebConfig {

    public static final String VERSION_NAME = "1.0";
    public static final String BUILD_TYPE = "release";
    public static final String PACKAGE_NAME = "com.brisatix.webview";
    public static final int VERSION_CODE = 1;

    public static final boolean DEBUG = false;
}
