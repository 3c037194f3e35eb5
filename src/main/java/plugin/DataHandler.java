package plugin;

import app.bridge.ActivityHost;

import java.util.Map;

/**
 * 数据处理接口
 */
public interface DataHandler {

    /**
     * 回调接口
     */
    interface DataCallback {
        /**
         * Success returns an untyped Object that callers must cast; failure is reported only as a
         * String.
         */
        void onSuccess(Object result);
        void onFailure(String error);
    }

    /**
     * 调用数据方法
     * @param host ActivityHost 上下文
     * @param params 参数
     * @param callback 回调
     */
    void invoke(ActivityHost host, Map<String, Object> params, DataCallback callback);

    /**
     * 清除状态
     */
    void clearState(ActivityHost host);

    /**
     * 转换参数
     */
    Map<String, Object> transform(ActivityHost host, Map<String, Object> params);
}
