/*
 * Declares access to a user info map and token, plus refresh, check, bind and logout; refresh and
 * logout answer through UserCallback.
 */
package plugin;

import java.util.Map;

/**
 * 用户处理接口
 */
public interface UserHandler {

    /**
     * 回调接口
     */
    interface UserCallback {
        void onResult(Object result);
    }

    /**
     * 获取用户信息
     */
    Map<String, Object> getUserInfo();

    /**
     * 获取Token
     */
    String getToken();

    /**
     * 刷新用户信息
     */
    void refreshUser(UserCallback callback);

    /**
     * 检查用户
     */
    boolean checkUser(Map<String, Object> params);

    /**
     * 绑定用户
     */
    boolean bindUser(Map<String, Object> params);

    /**
     * 登出
     */
    void logout(UserCallback callback);
}
