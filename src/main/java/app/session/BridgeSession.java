package app.session;

import org.json.JSONObject;

import app.jsbridge.BridgeCallback;
import app.webview.client.PageHost;

/**
 * The app's handling of a web page's notification bridge calls (register, remove, send), set on
 * the H5 container when it starts; without one, NotificationModule keeps them within the H5 pages.
 */
public interface BridgeSession {

    void registerNotification(PageHost container, JSONObject params, BridgeCallback callback);

    void removeNotification(PageHost container, JSONObject params, BridgeCallback callback);

    void sendNotification(PageHost container, JSONObject params, BridgeCallback callback);
}
