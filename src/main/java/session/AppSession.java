package session;

import com.alibaba.fastjson.TypeReference;

import org.json.JSONObject;

import java.util.Map;

import app.jsbridge.BridgeCallback;
import app.jsbridge.H5Responses;
import app.session.BridgeSession;
import app.webview.client.H5EventManager;
import app.webview.client.PageHost;
import app.weex.container.WeexNotificationManager;
import util.json.FastJsonUtils;

/**
 * The app's bridge session: a web page's notifications are kept per page like the container's
 * own, and one that a page sends also reaches the Weex pages that listen for the same name.
 */
public class AppSession implements BridgeSession {

    @Override
    public void registerNotification(PageHost container, JSONObject params, BridgeCallback callback) {
        H5EventManager.getInstance().registerEvent(container.getInstanceId(), params.optString("eventName"), callback);
    }

    @Override
    public void removeNotification(PageHost container, JSONObject params, BridgeCallback callback) {
        H5EventManager.getInstance().removeEventAndNotify(container.getInstanceId(), params.optString("eventName"), callback);
    }

    @Override
    public void sendNotification(PageHost container, JSONObject params, BridgeCallback callback) {
        String eventName = params.optString("eventName");
        Map<String, Object> data = FastJsonUtils.parseObjectType(params.optString("data"),
                new TypeReference<Map<String, Object>>() {
                }.getType());
        H5EventManager.getInstance().dispatchEvent(eventName, H5Responses.successWithData(data), callback);
        WeexNotificationManager.getInstance().postNotification(eventName, data);
    }
}
