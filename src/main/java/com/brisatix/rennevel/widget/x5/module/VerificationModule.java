/*
 * Connects the "verification" bridge module to VerifyManager. sNoTraceVerify chooses between two
 * verification flows by the times value and relays the result to the page, and sCloseNoTraceVerify
 * dismisses the verification.
 */
package com.brisatix.rennevel.widget.x5.module;

import web.ResultCallback;

import com.brisatix.rennevel.widget.x5.bridge.H5JSBridgeCallback;
import com.brisatix.verification.VerifyManager;
import com.brisatix.webview.module.H5BaseModule;

import app.bridge3.BridgeMethod;
import app.jsbridge.BridgeCallback;
import app.webview.client.PageHost;

import org.json.JSONObject;

import web.JsCallback;

public class VerificationModule extends H5BaseModule {
    @Override
    public String moduleName() {
        return "verification";
    }

    /**
     * 关闭无痕校验
     */
    @BridgeMethod
    public static void sCloseNoTraceVerify(PageHost pageHost, JSONObject jsonObject, final BridgeCallback callback) {
        // Dismisses through the shared VerifyManager and sends no reply.
        VerifyManager.getInstance().dismiss();
    }

    /**
     * 开启校验：times 为 1 时用 appKey、scene 做无痕验证，为 2 时显示带 title 的滑动验证
     */
    @BridgeMethod
    public static void sNoTraceVerify(final PageHost pageHost, JSONObject jsonObject, final BridgeCallback callback) {
        String appKey = jsonObject.optString("appKey");
        String scene = jsonObject.optString("scene");
        // optInt returns 0 for a missing key, which falls through to the failure branch.
        int times = jsonObject.optInt("times");
        String title = jsonObject.optString("title");
        if (times == 1) {
            // With times 1 only appKey and scene are used and title is ignored; the verification
            // data goes to the page on success, and the message on error.
            VerifyManager.getInstance().showVerify(pageHost.getActivityCompact(), appKey, scene, new ResultCallback() {
                @Override
                public void onSuccess(String verifyData) {
                    callback.sendObject(H5JSBridgeCallback.applySuccess(verifyData));
                }

                @Override
                public void onError(int errorCode, String msg) {
                    callback.sendObject(H5JSBridgeCallback.applyFail(msg));
                }
            });
        } else if (times == 2) {
            // With times 2 only title is used; the slide result is relayed the same way.
            VerifyManager.getInstance().showSlideVerify(pageHost.getActivityCompact(), title, new JsCallback() {
                @Override
                public void onSuccess(String data) {
                    callback.sendObject(H5JSBridgeCallback.applySuccess(data));
                }

                @Override
                public void onError(int code, String msg) {
                    callback.sendObject(H5JSBridgeCallback.applyFail(msg));
                }
            });
        } else {
            callback.sendObject(H5JSBridgeCallback.applyFail("times必须为1或2"));
        }
    }
}
