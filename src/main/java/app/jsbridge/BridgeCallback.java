/*
 * Declares the reply channel a native bridge method uses to answer or notify the H5 page that
 * called it: status and error replies, single fields, JSON or arbitrary objects, events,
 * per-callback results and raw script evaluation. Implementations are bound to the calling page's
 * port, which getPort exposes.
 */
package app.jsbridge;

import org.json.JSONObject;

public interface BridgeCallback {

    /**
     * JSBridge调用成功返回
     */
    public void sendSuccess();

    /**
     * 发送事件
     */
    public void sendEvent(String eventName, JSONObject detail);

    /**
     * JSBridge异步方法结果返回
     */
    public void sendResult(String position, Object val);

    /**
     * 发送事件
     */
    public void sendEventObject(String eventName, Object detail);

    /**
     * JSBridge调用失败返回
     */
    public void sendError(int errorCode, String errorMessage);

    /**
     * 发送单个键值对
     */
    public boolean sendField(String key, Object value);

    /**
     * 向指定回调发送空结果
     */
    public void sendStatus(String callbackId);

    /**
     * 发送消息到JS桥
     */
    public void sendMessage(String errorMessage);

    /**
     * 获取端口号
     */
    public String getPort();

    /**
     * 调用JS脚本
     */
    public boolean sendToWeb(String script);

    /**
     * 调用JS函数
     * @param jsFunc js函数名
     * @param param  入参
     */
    public boolean callJsFunction(String jsFunc, String param);

    /**
     * 发送消息到JS桥
     */
    public boolean sendNativeMessage(String errorMessage);

    /**
     * In WebBridgeCallback this becomes a handleError event whose errorCode is the port, used when
     * dispatch fails before it can build a normal callback.
     */
    public void reportError(String url, String description);

    /**
     * Returns whether the script reached the WebView, unlike sendJson, which returns nothing.
     */
    public boolean sendNativeJson(JSONObject jsonObject);

    public void sendJson(JSONObject jsonObject);

    public boolean sendObject(Object object);

}
