/*
 * Fixed table of result codes, each pairing a string code with a Chinese message that callers read
 * through getCode and getMessage.
 */
package com.brisatix.service.http.exception;

public enum ReturnCode {

    /**
     * 转换异常
     */
    UNKNOWN_CONVERT("5000", "转换异常"),
    /**
     * 网络异常
     */
    NETWORK_ERROR("5001", "网络异常"),
    /**
     * 网络请求超时
     */
    SOCKET_TIMEOUT("5002", "网络请求超时，请稍后重试"),
    /**
     * token过期
     */
    UNAUTHORIZED("900003","token已过期"),
    /**
     * token失效
     */
    TOKEN_INVALID("900001","token已失效"),
    /**
     * 余额不足
     */
    FEE_NOT_VALID("30004", "余额不足"),
    /**
     * 理财账户余额不足
     */
    FINANCE_FEE_NOT_VALID("20304", "理财账户余额不足"),
    /**
     * 余额不足抵扣手续费
     */
    ALLOW_WITHDRAW_FEE_NOT_VALID("1000023", "余额不足抵扣手续费"),
    /**
     * 提现禁用
     */
    WITHDRAW_UNABLE("1000027", "提现禁用"),
    /**
     * 成功
     */
    SUCCESS("10000", "成功"),
    /**
     * 账号或密码已变更，需用密码登录
     */
    CIPHER_LOGIN_FAIL("20030", "您的账号或密码发生变更，请用密码登录"),
    /**
     * 登录账号有用户无商户
     */
    LOGIN_NO_MERCHANT("20033", "登录账号有用户无商户"),
    /**
     * 登录授权
     */
    LOGIN_AUTH("20034", "登录授权"),
    /**
     * rpc服务超时
     */
    RPC_TIME_OUT("1000001","rpc服务超时");


    private String message;
    private String code;

    /**
     * The code comes first here, although the fields are declared message first; keep the argument
     * order when adding constants.
     */
    ReturnCode(String code, String message) {
        this.message = message;
        this.code = code;
    }

    /**
     * The code is a string, not a number, so callers must compare it with equals: "10000" matches
     * SUCCESS, but "010000" does not.
     */
    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

}
