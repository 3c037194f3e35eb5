package app.config6;

/**
 * Compile-time constants. Branches guarded by DEBUG_MODE false are dropped by the compiler.
 */
public final class BuildConfig {

    public static final boolean DEBUG_MODE = false;

    public static final String BIZ_PACKAGE = "com.brisatix.biz";//  包名

    public static final String VERSION_NAME = "1.0";//  版本名

    public static final int VERSION_CODE = 1;//  版本号

    public static final String BUILD_TYPE = "release";//  构建类型

}
