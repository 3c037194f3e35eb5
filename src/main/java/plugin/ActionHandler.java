package plugin;

import app.bridge.ActivityHost;
import callback.InvokeCallback;

import java.util.Map;

/**
 * 动作处理接口
 */
public interface ActionHandler {

    /**
     * 执行动作（支持参数）
     */
    void execute(ActivityHost host, Map<String, Object> params, InvokeCallback callback);

    /**
     * 按名字执行动作
     */
    void executeWithName(ActivityHost host, String action, InvokeCallback callback);

    /**
     * 执行异步动作
     */
    void executeAsync(ActivityHost host, Map<String, Object> params, InvokeCallback callback);
}
