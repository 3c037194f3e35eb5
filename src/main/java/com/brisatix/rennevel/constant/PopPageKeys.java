/*
 * Holds string keys that identify which page or component a focus pop-up belongs to. Each constant
 * is a distinct "pop_"-prefixed string, so callers match pop-ups by comparing these values rather
 * than by object identity.
 */
package com.brisatix.rennevel.constant;

/**
 * 聚焦弹窗页面标识，用于触发不同的弹窗组件
 */
public class PopPageKeys {
    /**
     * 首页
     */
    public static final String pageHome = "pop_page_home";
    /**
     * 记账本页面
     */
    public static final String pageAccountbook ="pop_page_accountbook";

    /**
     * 提现页面
     */
    public static final String pageWithdraw="pop_page_withdraw";
    /**
     * 我的模块
     */
    public static final String pageMine ="pop_page_mine";
    /**
     * APP内版本弹窗组件
     */
    public static final String pageAppVersionComponent = "pop_page_app_version_component";
    public static final String pageAppVersionFun="pop_page_app_version_fun";

    public static final String pageCommon ="pop_page_common";

    public static final String alertDialog ="pop_alert_dialog";

}
