/*
 * Declares event handling with or without a parameter map; each call answers through EventCallback
 * with either a result object or an error string.
 */
package plugin;

import app.bridge.ActivityHost;

import java.util.Map;

/**
 * 事件处理接口
 */
public interface EventHandler {

    /**
     * 回调接口
     */
    interface EventCallback {
        void onSuccess(Object result);
        void onFailure(String error);
    }

    /**
     * 处理事件（支持参数）
     */
    void handle(ActivityHost host, Map<String, Object> params, EventCallback callback);

    /**
     * 处理事件（无参数）
     */
    void handleEvent(ActivityHost host, EventCallback callback);
}
