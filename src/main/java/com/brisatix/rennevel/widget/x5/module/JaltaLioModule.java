/*
 * Bridge module "jaltaLio" that registers the caller's port under "OnPay" and passes the whole
 * request JSON as the string extra "cashier_desk". It then starts the "/page/cashier/desk" route
 * for a result with request code 10011.
 */
package com.brisatix.rennevel.widget.x5.module;

import android.os.Bundle;

import com.brisatix.webview.module.H5BaseModule;

import app.bridge3.BridgeMethod;

import app.jsbridge.BridgeCallback;

import org.json.JSONObject;

import router.Router;

import app.webview.client.PageHost;

/**
 * 收银台
 */
public class JaltaLioModule extends H5BaseModule {
    @Override
    public String moduleName() {
        return "jaltaLio";
    }

    @BridgeMethod
    public static void sJaltaLio(PageHost container, JSONObject param, BridgeCallback callback) {
        container.getPageController().getPageController().addCallback("OnPay", callback.getPort());
        Bundle bundlewc = new Bundle();
        // toString serializes every field of param, so the cashier page receives the request
        // unchanged as JSON text.
        bundlewc.putString("cashier_desk", param.toString());
        Router.getInstance().build("/page/cashier/desk").withBundle(bundlewc).startForResult(container.getPageControl().getActivity(), 10011);

    }

}
