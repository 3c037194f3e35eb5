/*
 * Declares a JS bridge that dispatches calls with a parameter map and reports through
 * MessageCallback, which carries event names and result objects; a callback can also be registered
 * on its own.
 */
package plugin;

import app.bridge.ActivityHost;

import java.util.Map;

/**
 * JS Bridge 处理器接口
 */
public interface JsBridgeHandler {

    /**
     * 回调接口
     */
    interface MessageCallback {
        void onMessage(String eventName);
        void onResult(Object result);
    }

    /**
     * 注册回调
     */
    void register(MessageCallback callback);

    /**
     * 分发 JS 调用
     */
    void dispatch(ActivityHost host, Map<String, Object> params, MessageCallback callback);
}
