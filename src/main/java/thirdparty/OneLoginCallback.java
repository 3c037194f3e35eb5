/*
 * Reports whether a one-tap login attempt succeeded or failed, with a message.
 */
package thirdparty;

public interface OneLoginCallback {

    /**
     * 一键登录成功
     */
    void onSuccess();

    /**
     * 一键登录失败
     */
    void onError(String errorMsg);

}
