/*
 * Fixed build metadata constants: a release build with no flavor, version code 335 and version
 * name 3.3.5, with DEBUG off. Both package name constants hold the same value.
 */
package garvira.buildconfig;

public final class DoKitBuildInfo {
    public static final boolean DEBUG = false;
    public static final String PACKAGE_NAME = "com.didichuxing.doraemonkit";
    @Deprecated /* use {@link PACKAGE_NAME}  */
    public static final String PACKAGE_NAME_LEGACY = "com.didichuxing.doraemonkit";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "";
    public static final int VERSION_CODE = 335;
    public static final String VERSION_NAME = "3.3.5";
    public static final String VERSION_STRING = "3.3.5";

}
