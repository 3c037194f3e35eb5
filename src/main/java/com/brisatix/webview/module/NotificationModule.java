/*
 * Routes page notification requests. Register, remove and send requests go to the active
 * BridgeSession when BridgeManager has one. Without a session they go to the shared
 * H5EventManager, keyed by the page's instance id and the "eventName" param. On the session path
 * the raw params and callback are passed through whole, so the session decides the response.
 */
package com.brisatix.webview.module;

import com.alibaba.fastjson.TypeReference;

import java.util.Map;

import app.bridge3.BridgeMethod;

import app.jsbridge.H5Responses;
import app.jsbridge.BridgeCallback;

import app.webview.client.H5EventManager;
import app.webview.client.PageHost;

import org.json.JSONObject;

import app.session.BridgeSession;

import app.webview.BridgeManager;

import util.json.FastJsonUtils;

public class NotificationModule extends H5BaseModule {

    @BridgeMethod
    public static void sRegisterNotification(PageHost container, JSONObject params, BridgeCallback callback) {

        BridgeSession session = BridgeManager.getInstance().getSession();
        if (session != null) {
            session.registerNotification(container, params, callback);
        } else {
            String eventName = params.optString("eventName");
            // The fallback stores the callback itself under this page's instance id and event
            // name.
            H5EventManager.getInstance().registerEvent(container.getInstanceId(), eventName, callback);
        }

    }

    @BridgeMethod
    public static void sRemoveNotification(PageHost container, JSONObject params, BridgeCallback callback) {

        BridgeSession session = BridgeManager.getInstance().getSession();
        if (session != null) {
            session.removeNotification(container, params, callback);
        } else {
            String eventName = params.optString("eventName");
            // Removal is keyed the same way as registration: by instance id and event name.
            H5EventManager.getInstance().removeEventAndNotify(container.getInstanceId(), eventName, callback);
        }

    }

    @BridgeMethod
    public static void sSendNotification(PageHost container, JSONObject params, BridgeCallback callback) {

        BridgeSession session = BridgeManager.getInstance().getSession();
        if (session != null) {
            session.sendNotification(container, params, callback);
        } else {
            String eventName = params.optString("eventName");
            // The "data" param is read as a JSON string and parsed into a map. That map is wrapped
            // as success data and dispatched under eventName, and the callback is handed to the
            // dispatcher.
            Map<String, Object> data = (Map<String, Object>) FastJsonUtils.parseObjectType(params.optString("data"), new TypeReference<Map<String, Object>>() {
            }.getType());

            H5EventManager.getInstance().dispatchEvent(eventName, H5Responses.successWithData(data), callback);
        }

    }

    @Override
    public String moduleName() {
        return "notification";
    }

}
