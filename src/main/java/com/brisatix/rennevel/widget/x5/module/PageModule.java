/*
 * Lets a web page open one native screen. sH5ToNative reads target and, only when it is "wifi",
 * starts the Wi-Fi screen of the system Settings app from the page's activity. The bridge callback
 * is never used, so the page gets no reply.
 */
package com.brisatix.rennevel.widget.x5.module;

import android.content.ComponentName;
import android.content.Intent;

import com.brisatix.webview.module.H5BaseModule;

import app.bridge3.BridgeMethod;

import app.jsbridge.BridgeCallback;

import app.webview.client.PageHost;

import org.json.JSONObject;

public class PageModule extends H5BaseModule {

    @BridgeMethod
    public static void sH5ToNative(final PageHost container, final JSONObject param, final BridgeCallback callback) {
        // optString yields "" for a missing target, which matches nothing below.
        String target = param.optString("target");
        Intent intent = new Intent();

        // Only "wifi" sets a component. Any other target starts nothing.
        if ("wifi".equals(target)) {
            intent.setComponent(new ComponentName("com.android.settings",
                    "com.android.settings.wifi.WifiSettings"));

            container.getPageControl().getActivity().startActivity(intent);
        }
    }

    @Override
    public String moduleName() {
        return "page";
    }

}
