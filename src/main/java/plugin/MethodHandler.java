/*
 * Declares open, close, read, write, delete, update and query calls. Each takes an ActivityHost
 * and a parameter map and answers through MethodCallback; registerListener takes a callback on its
 * own.
 */
package plugin;

import app.bridge.ActivityHost;

import java.util.Map;

/**
 * 方法调用处理接口
 */
public interface MethodHandler {

    /**
     * 回调接口
     */
    interface MethodCallback {
        /**
         * Success delivers a result object, and failure delivers an error string.
         */
        void onSuccess(Object result);
        void onFailure(String error);
    }

    /**
     * 调用方法
     * @param host ActivityHost 上下文
     * @param params 参数
     * @param callback 回调
     */
    void invokeOpen(ActivityHost host, Map<String, Object> params, MethodCallback callback);

    void invokeClose(ActivityHost host, Map<String, Object> params, MethodCallback callback);

    void invokeRead(ActivityHost host, Map<String, Object> params, MethodCallback callback);

    void invokeWrite(ActivityHost host, Map<String, Object> params, MethodCallback callback);

    void invokeDelete(ActivityHost host, Map<String, Object> params, MethodCallback callback);

    void invokeUpdate(ActivityHost host, Map<String, Object> params, MethodCallback callback);

    void invokeQuery(ActivityHost host, Map<String, Object> params, MethodCallback callback);

    void registerListener(MethodCallback callback);
}
