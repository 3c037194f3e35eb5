/*
 * Acts as a notification bridge keyed by event name. execute registers the caller's callback as an
 * observer, and executeWithName removes it. executeAsync posts data to that observer center and
 * also to the H5, Weex and IM managers. Observer keys go through scopeKey, while the other three
 * managers receive the bare name.
 */
package app.bridge2;

import android.text.TextUtils;

import com.brisatix.weex.model.WeexResponse;

import java.util.Map;

import app.bridge.ActivityHost;
import app.bridge.NotificationCenter;
import app.im.IMNotificationManager;
import callback.InvokeCallback;
import app.jsbridge.H5Responses;
import plugin.ActionHandler;
import app.webview.client.H5EventManager;
import app.weex.container.WeexNotificationManager;

public class StorageModule implements ActionHandler {

    @Override
    public void execute(ActivityHost wsModule, Map<String, Object> parameters, InvokeCallback callback) {
        String name = (String) parameters.get("name");
        NotificationCenter.getInstance().registerObserver(wsModule.getInstanceId(), scopeKey(wsModule.getInstanceId(), name), callback);
    }

    @Override
    public void executeWithName(ActivityHost wsModule, String name, InvokeCallback callback) {
        NotificationCenter.getInstance().removeObserver(wsModule.getInstanceId(), scopeKey(wsModule.getInstanceId(), name));
    }

    @Override
    public void executeAsync(ActivityHost wsModule, Map<String, Object> parameters, InvokeCallback callback) {
        String name = (String) parameters.get("name");
        Object obj = parameters.get("obj");
        NotificationCenter.getInstance().postNotificationWithData(scopeKey(wsModule.getInstanceId(), name), obj);
        H5EventManager.getInstance().sendEventData(name, H5Responses.successWithData(obj));
        WeexNotificationManager.getInstance().postNotification(name, WeexResponse.data(obj));
        IMNotificationManager.getInstance().postNotificationWithData(name, obj);
    }

    public final String scopeKey(String instanceId, String eventName) {
        // Names containing the page marker get the instance id appended, e.g. a matching name N
        // with instance 7 becomes N_7. A page event posted from one instance therefore matches
        // only keys registered by that instance. Other names, including null or empty ones, pass
        // through unchanged.
        if (!TextUtils.isEmpty(eventName) && eventName.contains("brisatix.page")) {
            return eventName + "_" + instanceId;
        }
        return eventName;
    }
}
