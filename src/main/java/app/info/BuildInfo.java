/*
 * Compile-time build constants for a library module: a release build type with DEBUG off, its
 * package name, a version code and name, an empty flavor and a deprecated application ID.
 */
package app.info;

/**
 * <p>Title: BuildInfo</p>
 * <p>Description: 模块的构建常量</p>
 */
public final class  BuildInfo {
    public static final boolean DEBUG = false;
    public static final String LIBRARY_PACKAGE_NAME = "com.didichuxing.doraemonkit.okhttp_v4";
    public static final String BUILD_TYPE = "release";
    public static final int VERSION_CODE = 335;
    public static final String VERSION_NAME = "3.3.5";

    public static final String FLAVOR = "";
    @Deprecated
    public static final String APPLICATION_ID = "com.didichuxing.doraemonkit.okhttp_v4";

}
