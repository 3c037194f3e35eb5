/*
 * Holds two process-wide path strings in mutable static fields. settingPath starts as
 * "/local/setting", and localPath stays null until setLocalPath is called.
 */
package app.setting;

public class SettingPaths {
    public static String settingPath = "/local/setting";
    public static String localPath;

    public static String getSettingPath() {
        return settingPath;
    }

    public static String getLocalPath() {
        return localPath;
    }

    public static void setSettingPath(String settingPath) {
        SettingPaths.settingPath = settingPath;
    }

    public static void setLocalPath(String localPath) {
        SettingPaths.localPath = localPath;
    }
}
