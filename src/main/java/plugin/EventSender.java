package plugin;

import app.bridge.ActivityHost;

import java.util.Map;

/**
 * 事件发送接口
 */
public interface EventSender {

    /**
     * 发送事件
     * @param host ActivityHost 上下文
     * @param eventData 事件数据
     */
    void sendEvent(ActivityHost host, Map<String, Object> eventData);
}
