/*
 * Starts a share through QQShareManager from the page's JSON arguments, which Gson converts into a
 * QQShareBean. A listener is added under the page's instance id before share is called, so the
 * outcome can't be missed. Both completion and cancel reply with success and then clear that
 * listener by the same id, so one share maps to one listener.
 */
package com.brisatix.rennevel.widget.x5.module;

import com.brisatix.rennevel.qq.model.QQShareBean;
import com.brisatix.rennevel.widget.x5.bridge.H5JSBridgeCallback;
import com.brisatix.webview.module.H5BaseModule;

import app.jsbridge.BridgeCallback;
import app.webview.client.PageHost;
import qqshare.QQShareManager;

import util.json.GsonHelper;

import app.bridge3.BridgeMethod;

import org.json.JSONObject;

public class QQModule extends H5BaseModule {
    @BridgeMethod
    public static void sQQShare(final PageHost container, JSONObject args, final BridgeCallback callback) {
        QQShareBean shareBean = GsonHelper.fromJson(args.toString(), QQShareBean.class);
        final String instanceId = container.getInstanceId();
        QQShareManager.getInstance().addListener(instanceId, new QQShareManager.QQShareListener() {
            @Override
            public void onComplete(Object data) {
                callback.sendObject(H5JSBridgeCallback.applySuccess());
                QQShareManager.getInstance().clearListener(instanceId);
            }

            @Override
            public void onCancel() {
                // Cancel is also reported as success, so the page can't tell a cancelled share
                // from a completed one.
                callback.sendObject(H5JSBridgeCallback.applySuccess());
                QQShareManager.getInstance().clearListener(instanceId);
            }
        });

        QQShareManager.getInstance().share(container.getActivityCompact(), shareBean, instanceId);
    }
}
