/*
 * Dotted string names for app-wide notifications, each starting with "sqb.notification".
 */
package com.brisatix.rennevel.constant;

public class GeneralNotification {

    public final static String staffEdit        = "sqb.notification.staff.edit";
    /**
     * tabClick and tabSwitch end in an underscore rather than a word, so a full name built from
     * them has to add its suffix after that underscore.
     */
    public static final String tabClick = "sqb.notification.tab.click_";
    public static final String tabSwitch = "sqb.notification.tab.switch_";

    // 软键盘弹出框
    public static final String keyboardWillShow = "sqb.notification.keyboard.willshow";
    public static final String keyboardWillHide = "sqb.notification.keyboard.willhide";

    public final static String safetySettingsRefresh = "sqb.notification.safety.settings.refresh";   //安全设置刷新

}
