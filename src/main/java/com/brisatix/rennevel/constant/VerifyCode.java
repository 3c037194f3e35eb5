/*
 * Maps verification-code status numbers to Chinese messages; the numbers are defined in the nested
 * VerifyCodeStatus class.
 */
package com.brisatix.rennevel.constant;

import java.util.HashMap;
import java.util.Map;

public class VerifyCode {
    /**
     * Built from VerifyCodeStatus at class load, with one entry for each of the six statuses. A
     * code outside those six, such as 404, makes get return null.
     */
    public static Map<Integer,String> messageByCode = new HashMap<Integer,String>(){
        {
            put(VerifyCodeStatus.success, "验证通过");
            put(VerifyCodeStatus.needSecondVerify, "需要二次验证");
            put(VerifyCodeStatus.sendError, "发送异常");
            put(VerifyCodeStatus.riskIntercepted, "风控拦截");
            put(VerifyCodeStatus.unsupportedMessageTemplate, "不支持此信息模版");
            put(VerifyCodeStatus.noUserInfo, "没有此用户信息");
        }
    };

    public static class VerifyCodeStatus {
        public static final int success = 200;
        public static final int needSecondVerify = 400;
        public static final int sendError = 500;
        public static final int riskIntercepted = 800;
        public static final int unsupportedMessageTemplate = 900;
        public static final int noUserInfo = 901;
    }
}
