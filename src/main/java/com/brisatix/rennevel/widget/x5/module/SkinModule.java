/*
 * Answers the page's font-tag query under the "skin" bridge module by replying with success and a
 * newly constructed SkinInfo.
 */
package com.brisatix.rennevel.widget.x5.module;

import com.brisatix.rennevel.data.model.SkinInfo;
import com.brisatix.rennevel.widget.x5.bridge.H5JSBridgeCallback;
import com.brisatix.webview.module.H5BaseModule;

import app.jsbridge.BridgeCallback;
import app.webview.client.PageHost;

import app.bridge3.BridgeMethod;

import org.json.JSONObject;

public class SkinModule extends H5BaseModule {
    @Override
    public String moduleName() {
        return "skin";
    }

    @BridgeMethod
    public static void sGetFontTag(PageHost container, JSONObject args, final BridgeCallback callback) {
        SkinInfo skinInfo = new SkinInfo();
        callback.sendObject(H5JSBridgeCallback.applySuccess(skinInfo));
    }
}
