/*
 * Lowercase string identifiers for app distribution channels, exposed as public constants with one
 * per channel.
 */
package com.brisatix.rennevel.constant;

public class ChannelName {
    public static final String openQqChannel = "openqq";
    public static final String huaweiChannel = "huawei";
    public static final String vivoChannel = "vivo";
    public static final String oppoChannel = "oppo";
    public static final String meizuChannel = "meizu";
    public static final String xiaomiChannel = "xiaomi";
    public static final String taobaoChannel = "taobao";
    /**
     * This value is a numeric string, unlike the others, so any match has to use the literal value
     * and not the constant's name.
     */
    public static final String qihooChannel = "360";
    public static final String samsungChannel = "samsung";
    public static final String anzhiChannel = "anzhi";
    public static final String appChinaChannel = "appchina";
    public static final String lenovoChannel = "lenovo";
    public static final String baiduChannel = "baidu";
    public static final String guanwangChannel = "guanwang";

}
