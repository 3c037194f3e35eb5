/*
 * Lets pages switch full-screen mode on the host Activity and reply with an empty success. Pages
 * can also hook the toolbar and system back buttons, in which case the callback's port is kept by
 * the page controller rather than answered.
 */
package com.brisatix.webview.module;

import app.bridge3.BridgeMethod;

import app.jsbridge.H5Responses;
import app.jsbridge.BridgeCallback;

import app.webview.client.PageHost;

import org.json.JSONObject;

import app.resource.ScreenUtils;

public class TitleBarModule extends H5BaseModule {

    @BridgeMethod
    public static void sHideStatusBar(PageHost container, JSONObject params, BridgeCallback callback) {

        // The hide call passes false to setFullScreen and the show call passes true.
        ScreenUtils.setFullScreen(container.getPageControl().getActivity(), false);
        callback.sendObject(H5Responses.emptySuccess());

    }

    @BridgeMethod
    public static void sShowStatusBar(PageHost container, JSONObject params, BridgeCallback callback) {

        ScreenUtils.setFullScreen(container.getPageControl().getActivity(), true);
        callback.sendObject(H5Responses.emptySuccess());

    }

    @BridgeMethod
    public static void sHookBackBtn(PageHost container, JSONObject params, BridgeCallback callback) {
        // Registers the callback's port with the page controller under the OnClickTbBack key;
        // nothing is sent to the page at registration time.
        container.getPageController().getPageController().addCallback("OnClickTbBack", callback.getPort());
    }

    @BridgeMethod
    public static void sHookSysBack(PageHost container, JSONObject params, BridgeCallback callback) {
        // Same registration as sHookBackBtn, but under the OnClickBack key.
        container.getPageController().getPageController().addCallback("OnClickBack", callback.getPort());
    }

    @Override
    public String moduleName() {
        return "titleBar";
    }

}
