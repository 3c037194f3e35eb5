/*
 * Declares window open, close and update operations that take a Context and a parameter map and
 * report through ContextCallback, plus a builder that returns a parameter map for a window.
 */
package plugin;

import android.content.Context;

import java.util.Map;

/**
 * 上下文方法处理接口
 */
public interface ContextMethodHandler {

    /**
     * 回调接口
     */
    interface ContextCallback {
        void onResult(Object result);
    }

    /**
     * 打开窗口
     */
    void openWindow(Context context, Map<String, Object> params, ContextCallback callback);

    /**
     * 关闭窗口
     */
    void closeWindow(Context context, Map<String, Object> params, ContextCallback callback);

    /**
     * 更新窗口
     */
    void updateWindow(Context context, Map<String, Object> params, ContextCallback callback);

    /**
     * 构建窗口参数
     */
    Map<String, Object> buildWindowParams(Context context, Map<String, Object> params);
}
