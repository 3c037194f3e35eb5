/*
 * Bridge module "appRater" whose method reads the required "name" string, posts it as a TextHolder
 * on the default RxBus, and finishes the host, which must be an Activity for the cast to hold.
 */
package com.brisatix.rennevel.widget.x5.module;

import android.app.Activity;

import app.apprate.TextHolder;

import com.brisatix.util.rx.RxBus;
import com.brisatix.webview.module.H5BaseModule;

import app.bridge3.BridgeMethod;

import app.jsbridge.BridgeCallback;

import org.json.JSONException;
import org.json.JSONObject;

import app.webview.client.PageHost;

public class AppRaterModule extends H5BaseModule {

    @BridgeMethod
    public static void sApprater(PageHost container, JSONObject param, BridgeCallback callback) {
        // getString throws JSONException when "name" is absent; it is caught and printed, so the
        // post and finish are skipped and no reply is sent.
        try {
            String text = param.getString("name");
            RxBus.getDefault().post(new TextHolder(text));
            ((Activity) container.getContext()).finish();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public String moduleName() {
        return "appRater";
    }
}
