/*
 * Holds the web page addresses the app opens: fixed help, privacy and policy pages, plus service
 * pages whose host is chosen once, at class load, from EnvConfig.nonProduction. Many addresses
 * contain placeholder segments such as :token, :operator_id and :merchant_id, which must be
 * replaced before the page is loaded. getDashboardUrl adapts the dashboard address to the cached
 * session user, and getWithdrawUrl appends an optional withdraw type. romHelpUrls maps a device
 * ROM type to its voice setting help page.
 */
package com.brisatix.rennevel.constant;

import app.config4.EnvConfig;
import com.brisatix.rennevel.cache.UserSessionCache;
import com.brisatix.rennevel.data.model.User;
import com.brisatix.util.system.OSUtils;

import java.util.HashMap;
import java.util.Map;

public class H5URL {

    // 语音播报设置帮助页，按 ROM 区分
    public static final String voiceHelpPageUrl = "https://side-page.payapp-cn.example/side-page/Android/Android%E8%AF%AD%E9%9F%B3%E6%92%AD%E6%8A%A5/index.html";
    public static final String huaweiVoiceHelpUrl = "http://statics.payapp-oss.example/side-page/Android/Android%E8%AF%AD%E9%9F%B3%E6%92%AD%E6%8A%A5/%E5%8D%8E%E4%B8%BA%E6%89%8B%E6%9C%BA%E6%80%8E%E4%B9%88%E8%AE%BE%E7%BD%AE%E8%AF%AD%E9%9F%B3%E6%92%AD%E6%8A%A5.html";
    public static final String miVoiceHelpUrl = "http://statics.payapp-oss.example/side-page/Android/Android%E8%AF%AD%E9%9F%B3%E6%92%AD%E6%8A%A5/%E5%B0%8F%E7%B1%B3%E6%89%8B%E6%9C%BA%E6%80%8E%E4%B9%88%E8%AE%BE%E7%BD%AE%E8%AF%AD%E9%9F%B3%E6%92%AD%E6%8A%A5.html";
    public static final String oppoVoiceHelpUrl = "http://statics.payapp-oss.example/side-page/Android/Android%E8%AF%AD%E9%9F%B3%E6%92%AD%E6%8A%A5/OPPO%E6%89%8B%E6%9C%BA%E6%80%8E%E4%B9%88%E8%AE%BE%E7%BD%AE%E8%AF%AD%E9%9F%B3%E6%92%AD%E6%8A%A5.html";
    public static final String vivoVoiceHelpUrl = "http://statics.payapp-oss.example/side-page/Android/Android%E8%AF%AD%E9%9F%B3%E6%92%AD%E6%8A%A5/VIVO%E6%89%8B%E6%9C%BA%E6%80%8E%E4%B9%88%E8%AE%BE%E7%BD%AE%E8%AF%AD%E9%9F%B3%E6%92%AD%E6%8A%A5.html";

    public static final String privacyProtocolUrl = "file:///android_asset/protocol/app_privacy_protocol.html";
    public static final String pdpaUrl = "https://www.payapp-my.example/pdpa";

    /**
     * The conditional runs in a static initializer, so changing EnvConfig.nonProduction after this
     * class has loaded does not affect these values.
     */
    public static final String frozenBalanceUrl = EnvConfig.nonProduction ? "https://merchant-balance.payapp-test.example/frozen?token=:token&hideToolbar=true" : "https://balance.payapp.example/frozen?token=:token&hideToolbar=true";

    public static final String customerAppUrl = EnvConfig.nonProduction ? "https://customer-app.payapp-test.example?token=:token&hideToolbar=true" : "https://customer-app.payapp-cn.example?token=:token&hideToolbar=true";

    /**
     * The :operator_id, :merchant_id and :token placeholders remain in the string. getDashboardUrl
     * may remove the merchant_id pair before the other placeholders are filled.
     */
    public static final String dashboardUrl = EnvConfig.nonProduction ? "https://merchant-h5-dashboard.payapp-test.example/app?operator_id=:operator_id&merchant_id=:merchant_id&token=:token&hideToolbar=true&type=0"
            : "https://new-merchant-h5-dashboard.payapp.example/app?operator_id=:operator_id&merchant_id=:merchant_id&token=:token&hideToolbar=true&type=0";

    // 订单列表
    public static final String orderListUrl = EnvConfig.nonProduction ? "https://uf4b-app.payapp-test.example/orders?from=home_tab" : "https://uf4b-app.payapp.example/orders?from=home_tab";

    /**
     * Covers four ROM types. For any other ROM type, HashMap.get returns null, and
     * voiceHelpPageUrl is the general page that is not in this map.
     */
    public static Map<OSUtils.ROM_TYPE,String> romHelpUrls = new HashMap<OSUtils.ROM_TYPE,String>(){
        {
            put(OSUtils.ROM_TYPE.EMUI_ROM, huaweiVoiceHelpUrl);
            put(OSUtils.ROM_TYPE.MIUI_ROM, miVoiceHelpUrl);
            put(OSUtils.ROM_TYPE.COLOROS_ROM, oppoVoiceHelpUrl);
            put(OSUtils.ROM_TYPE.FUNTOUCH_ROM, vivoVoiceHelpUrl);
        }
    };

    // 集团超级管理员不带 merchant_id 参数
    public static String getDashboardUrl(){
        User user = UserSessionCache.getInstance().getUser();
        // With no cached user, the full template is returned, including merchant_id.
        if (user == null){
            return dashboardUrl;
        }
        if (user.isGroupSuperAdmin()){
            // Removes the literal "&merchant_id=:merchant_id" text. For example,
            // "...?operator_id=:operator_id&merchant_id=:merchant_id&token=..." becomes
            // "...?operator_id=:operator_id&token=...".
            return dashboardUrl.replace("&merchant_id=:merchant_id","");
        }
        return dashboardUrl;
    }


    /**
     * The three help center addresses differ only in rule_id. The production forms also add
     * defaultHeader=true, which the test forms leave out.
     */
    public static final String helpCenterUrl = EnvConfig.nonProduction ? "https://opr-content-h5.payapp-test.example/help_center?token=:token&rule_id=NTYwOGJlNzAtOGFkMy00ZjFmLWE3ZjctM2E0NDlkOTRlYzY5&terminal_code=TERMINALAPP&product_code=CUMR9RYXB2RW"
            : "https://opr-content-h5.payapp.example/help_center?token=:token&rule_id=YmU3M2I1NTAtMWJmZC00NzdmLWFjMDMtMGMxMGEwYzhhYjQ3&terminal_code=TERMINALAPP&product_code=CUMR9RYXB2RW&defaultHeader=true";

    public static final String helpCenterUrlTwo = EnvConfig.nonProduction ? "https://opr-content-h5.payapp-test.example/help_center?token=:token&rule_id=ZWRkNmY2NDEtOTBkNi00YjViLWE5MjAtMWE2N2ZmYWY3NGNj&terminal_code=TERMINALAPP&product_code=CUMR9RYXB2RW"
            : "https://opr-content-h5.payapp.example/help_center?token=:token&rule_id=ZTg3MzEwMDgtMTJmYy00N2QzLWJmMzAtMDY5NWJlMjI1NWI5&terminal_code=TERMINALAPP&product_code=CUMR9RYXB2RW&defaultHeader=true";

    public static final String helpCenterUrlThree = EnvConfig.nonProduction ? "https://opr-content-h5.payapp-test.example/help_center?token=:token&rule_id=ZGY0NThlNWYtODY2ZC00MzdiLThiMWEtNWU4NzBlNDI0ZGI3&terminal_code=TERMINALAPP&product_code=CUMR9RYXB2RW"
            : "https://opr-content-h5.payapp.example/help_center?token=:token&rule_id=ZjRlODkxZGYtODJjYS00ZjE2LTgwNmItZDE5NDY5ZjI3ZjFl&terminal_code=TERMINALAPP&product_code=CUMR9RYXB2RW&defaultHeader=true";


    //商友圈首页
    public static final String bossCircleUrl = EnvConfig.nonProduction ? "https://boss-circle.payapp-test.example/users/" : "https://boss-circle.payapp.example/users/";

    //商友圈授权页面
    public static final String bossCircleAuthUrl = EnvConfig.nonProduction ? "https://boss-circle.payapp-test.example/users/auth/" : "https://boss-circle.payapp.example/users/auth/";

    //提现
    public static final String withdrawHomeUrl = EnvConfig.nonProduction ? "https://app-withdraw.payapp-test.example/withdraw/api/home?token=:token&hideToolbar=true" :
            "https://app-withdraw.payapp.example/withdraw/api/home?token=:token&hideToolbar=true";

    /**
     * The base URL already has a query string, so the added parameter starts with "&". For
     * example, type 1 yields "...hideToolbar=true&defaultWithdrawType=d0", and any other type
     * returns the base unchanged.
     */
    public static String getWithdrawUrl(int type) {
        return withdrawHomeUrl + getWithdrawTypeParam(type);
    }

    // 提现type，1：d0提现
    public static String getWithdrawTypeParam(int type) {
        // Every type other than 1, including 0 and negative values, maps to an empty string.
        return type == 1 ? "&defaultWithdrawType=d0" : "";
    }

}
