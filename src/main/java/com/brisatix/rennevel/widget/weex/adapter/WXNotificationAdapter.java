/*
 * Connects Weex pages to several app notification channels. A post goes to Weex listeners, H5
 * listeners and two native notification centers; register and remove act only on the Weex manager.
 * Names containing sqb.weexcontainer get the page id appended on the Weex channel only, scoping
 * them to one page.
 */
package com.brisatix.rennevel.widget.weex.adapter;

import android.text.TextUtils;

import app.bridge.NotificationCenter;
import app.im.IMNotificationManager;
import app.jsbridge.H5Responses;
import app.webview.client.H5EventManager;
import app.weex.container.WeexNotificationManager;
import app.weex.container.WeexPageHost;

import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.IWXObject;
import com.brisatix.weex.model.WeexResponse;

import java.util.Map;

/**
 * <li/>类名：WXNotificationAdapter<br/>
 */
public class WXNotificationAdapter implements IWXObject {

    //防止同名name重复
    private static String getPageNotificationName(String pageId, String name) {
        // For example, a.sqb.weexcontainer.x on page 12 becomes a.sqb.weexcontainer.x_12; other
        // names, null or empty, pass through unchanged.
        if (TextUtils.isEmpty(name) || !name.contains("sqb.weexcontainer")) {
            return name;
        }
        return name + "_" + pageId;
    }

    @JSMethod
    public static void postNotification(WeexPageHost container, Map<String, Object> map, JSCallback jsCallback) {

        String name = (String) map.get("name");
        Object obj = map.get("obj");

        //原生 weex
        WeexNotificationManager.getInstance().postNotification(getPageNotificationName(container.getPageId(), name), WeexResponse.data(obj));

        //原生 h5
        H5EventManager.getInstance().sendEventData(name, H5Responses.successWithData(obj));

        //原生 原生
        NotificationCenter.getInstance().postNotificationWithData(name, obj);
        IMNotificationManager.getInstance().postNotificationWithData(name, obj);
    }

    @JSMethod
    public static void registerNotification(WeexPageHost container, Map<String, Object> map, JSCallback jsCallback) {
        String name = (String) map.get("name");
        WeexNotificationManager.getInstance().registerNotification(container.getPageId(),
                getPageNotificationName(container.getPageId(), name), jsCallback);

    }

    @JSMethod
    public static void removeNotification(WeexPageHost container, String name, JSCallback jsCallback) {
        // The name is suffixed the same way as in registerNotification, so the entry with that
        // name and callback on this page is the one matched.
        WeexNotificationManager.getInstance().unregisterNotificationWithCallback(container.getPageId(), getPageNotificationName(container.getPageId(), name), jsCallback);
    }
}
