package app.page;

/**
 * [应用配置常量]
 * 存放一些和应用配置相关的常量
 */
public final class BuildConfig {

    // 是否是debug模式
    public static final boolean DEBUG = false;

    // 皮肤包名
    public static final String SKIN_PACKAGE = "com.brisatix.rennevel.skin";

    // buildType
    public static final String BUILD_TYPE = "release";

    // versionCode
    public static final int VERSION_CODE = 1;

    // versionName
    public static final String VERSION_NAME = "1.0.0";

}
