/*
 * Collects login constants: numeric flow codes, parameter key names, biz types, scene names,
 * account and third-party types, and helpers that translate between them. getSceneFromBizType maps
 * a biz type to a scene name. The flow and type helpers pick between the two app IDs in EnvConfig,
 * and between display names, depending only on whether the value equals the alipay constant. The
 * title helpers turn a flow or scene into a Chinese display string, with a default for anything
 * they do not match.
 */
package com.brisatix.rennevel.constant;

import android.text.TextUtils;

import app.config4.EnvConfig;

public class LoginConstant {

    // 登录流程值
    public static final int flowNone = 0;
    /**
     * Flow codes step in tens, with paired values at 31/32, 60/61 and 90/91. Codes without their
     * own case in getLoginModeTitle get its default title.
     */
    public static final int flowTen = 10;
    //邮箱密码登录
    public static final int flowEmailPassword = 20;
    //短信验证码登陆
    public static final int flowSmsLogin = 31;
    //邮箱验证码登陆
    public static final int flowEmailCodeLogin = 32;
    public static final int flowForty = 40;
    //指纹登陆
    public static final int flowFingerprint = 50;
    //微信登陆
    public static final int flowWechat = 60;
    //支付宝登陆
    public static final int flowAlipay = 61;
    //一键登陆
    public static final int flowOneKey = 70;
    public static final int flowEighty = 80;
    public static final int flowNinety = 90;
    public static final int flowNinetyOne = 91;
    public static final int flowHundred = 100;
    public static final int flowHundredTen = 110;
    public static final int flowHundredTwenty = 120;
    public static final int flowHundredThirty = 130;
    public static final int flowHundredForty = 140;
    public static final int flowHundredFifty = 150;

    //公用的参数key
    public static class LoginParamKey {
        /**
         * These keys mix camelCase and snake_case, so each must be used exactly as written.
         */
        public static final String VALID_TYPE = "validType";
        public static final String CURRENT_VALID_TYPE = "currentValidType";
        public static final String PRE_TOKEN = "preToken";

        public static final String LOGIN_MODE = "login_mode";

        //result key
        public static final String DATA = "data";

        //page key
        public static final String FLOW = "flow";

        public static final String TOKEN = "token";

        //login key
        public static final String AUTH = "auth";
        public static final String CODE = "code";
        public static final String NO_MERCHANT = "no_merchant";
        //手机号码
        public static final String PHONE = "phone";
        //密码
        public static final String PASSWORD = "password";
        /**
         * AUTHCODE ("authcode") and AUTH_CODE ("auth_code") are different strings, so the two
         * constants cannot be swapped for each other.
         */
        public static final String AUTHCODE = "authcode";
        public static final String LOGIN_INFO = "login_info";
        //商户用户id
        public static final String MERCHANT_USER_ID = "merchant_user_id";
        public static final String QR_CODE = "qr_code";
        //主设备
        public static final String MASTER_DEVICE = "master_device";
        //用户id
        public static final String UC_USER_ID = "uc_user_id";
        public static final String ACCOUNT = "account";
        public static final String AUTH_CODE = "auth_code";
        public static final String TYPE = "type";
        public static final String BIZ_TYPE = "bizType";
        //第三方登陆信息
        public static final String THIRD_PARTY_INFO = "thirdPartyInfo";
        //第三方类型
        public static final String THIRD_PARTY_TYPE = "thirdPartyType";
        public static final String SEND_ID = "sendId";
        //ucDevice
        public static final String UC_DEVICE = "ucDevice";
        public static final String TIMES = "times";
        public static final String NO_TRACE_VERIFY = "noTraceVerify";
        public static final String APP_KEY =
                "appKey";
        //场景值信息
        public static final String SCENE = "scene";
    }

    //登陆页流程的顺序
    public static class LoginFlowType {
        /**
         * Step numbers start at 1, while the flow codes above start at 0 with flowNone.
         */
        public static final int flowFirst = 1;
        public static final int flowSecond = 2;
        public static final int flowThird = 3;
    }

    public static class BizType {
        //短信登陆
        public static final String smsLogin = "smsLogin";
        //换绑手机
        public static final String changePhone = "changePhone";
        //换绑邮箱
        public static final String changeEmail = "changeEmail";
        //第三方登陆
        public static final String thirdParty = "thirdParty";
        //忘记密码
        public static final String forgetPwd = "forgetPwd";
        //已经登陆的忘记密码
        public static final String forgetPwdLogged = "forgetPwdLogged";
        //单点登陆
        public static final String singleLoginCheck = "singleLoginCheck";
    }

    //场景类型
    public static class SceneType {
        /**
         * Scene values are snake_case and BizType values are camelCase; getSceneFromBizType
         * translates from one to the other.
         */
        public static final String authLogin = "auth_login";
        public static final String accountBind = "account_bind";
        public static final String findPassword = "find_password";
        public static final String changeIdentifier = "change_identifier";
        public static final String singleLogin = "single_login";
    }

    public static class AccountType {
        public static final String tel = "tel";
        public static final String email = "email";
        public static final String all = "all";
    }

    //第三方登录类型
    public static class ThirdPartyType {
        /**
         * Only typeAlipay (2) gets its own branch in the helpers below. typeZero, typeOne and
         * typeThree are all handled as the non-alipay case.
         */
        public static final int typeZero = 0;
        //微信类型
        public static final int typeOne = 1;
        //支付宝类型
        public static final int typeAlipay = 2;
        public static final int typeThree = 3;
    }

    //主类型
    public static class LoginModeType {
        public static final int modeFirst = 0;
        public static final int modeSecond = 1;
        public static final int modeThird = 2;
    }

    public static String getSceneFromBizType(String bizType) {
        // Null and empty biz types both give the authLogin scene, the same result as the default
        // case.
        if (TextUtils.isEmpty(bizType)) {
            return LoginConstant.SceneType.authLogin;
        }
        // Only thirdParty, forgetPwd and singleLoginCheck get their own scene. changePhone,
        // changeEmail, forgetPwdLogged and smsLogin all fall through to authLogin, so
        // "changePhone" yields "auth_login". The default label comes before the last case, which
        // Java allows without changing which case matches.
        switch (bizType) {
            case LoginConstant.BizType.thirdParty:
                return LoginConstant.SceneType.accountBind;
            case LoginConstant.BizType.forgetPwd:
                return LoginConstant.SceneType.findPassword;
            case LoginConstant.BizType.smsLogin:
            default:
                return LoginConstant.SceneType.authLogin;
            case LoginConstant.BizType.singleLoginCheck:
                return LoginConstant.SceneType.singleLogin;
        }
    }

    public static String getLoginModeTitle(int flow) {

        // Flows without a title of their own, such as flowNone, flowTen or flowHundred, get the
        // account-password title from the default branch.
        switch (flow) {
            case LoginConstant.flowEmailPassword:
                return "邮箱密码登录";
            case LoginConstant.flowEmailCodeLogin:
                return "邮箱验证码登录";
            case LoginConstant.flowSmsLogin:
                return "短信验证码登录";
            case LoginConstant.flowFingerprint:
                return "指纹登录";
            case LoginConstant.flowWechat:
                return "微信登录";
            case LoginConstant.flowAlipay:
                return "支付宝登录";
            case LoginConstant.flowOneKey:
                return "一键登录";
            default:
                return "账号密码登录";
        }
    }

    public static String getFlowLoginType(int flow) {
        // Every flow except flowAlipay returns wechatAppId, including flowNone and the password
        // flows.
        return flow != LoginConstant.flowAlipay ? EnvConfig.wechatAppId : EnvConfig.alipayAppId;
    }

    public static String getThirdPartyLoginType(int type) {
        // Makes the same choice keyed by ThirdPartyType instead of flow: 2 gives alipayAppId, and
        // every other value gives wechatAppId.
        return type != LoginConstant.ThirdPartyType.typeAlipay ? EnvConfig.wechatAppId : EnvConfig.alipayAppId;
    }

    public static int getFlowType(int flow) {
        // Converts a flow code to a ThirdPartyType. flowAlipay (61) becomes typeAlipay (2), and
        // any other flow becomes typeOne (1); for example, flowWechat (60) maps to 1.
        return flow == LoginConstant.flowAlipay ? LoginConstant.ThirdPartyType.typeAlipay : LoginConstant.ThirdPartyType.typeOne;
    }

    public static String getThirdPartyName(int flow) {
        // Takes a flow code, whereas getThirdPartyNameByType takes a ThirdPartyType. Passing a
        // type value here compares a number from 0 to 3 against 61, so the result is always the
        // non-alipay name.
        return flow != LoginConstant.flowAlipay ? "微信" : "支付宝";
    }

    public static String getThirdPartyBindText(int type, boolean isBind) {
        if (type != LoginConstant.ThirdPartyType.typeAlipay) {
            // When isBind is true the bind label is returned, and when it is false the unbind
            // label; the type check decides which provider name appears in it.
            return isBind ? "绑定微信" : "解绑微信" ;
        }
        return isBind ? "绑定支付宝" : "解绑支付宝" ;
    }

    public static String getThirdPartyNameByType(int flow) {
        return flow != LoginConstant.ThirdPartyType.typeAlipay ? "微信" : "支付宝";
    }

    public static String getSceneTitle(String scene) {
        // Switching on a null String throws NullPointerException, so scene must not be null.
        // singleLogin and changeIdentifier both get the default verification-code title.
        switch (scene) {
            case SceneType.accountBind:
                return "第三方账号绑定登录";
            case SceneType.findPassword:
                return "未登录找回密码";
            default:
                return "验证码登录";
        }
    }

    //nvc相关参数
    public static class NvcConstant {
        public static final String sceneId = "YOUR_NVC_APP_KEY";
        public static final String sceneName = "nvc_message_h5";
    }

}
