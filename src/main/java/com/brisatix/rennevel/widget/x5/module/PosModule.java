/*
 * Answers two bridge calls with device facts read from DeviceInfo2: the serial string and a
 * boolean V2 flag. Each value is wrapped in a typed response and sent at once, and param is never
 * read.
 */
package com.brisatix.rennevel.widget.x5.module;

import com.brisatix.rennevel.widget.webview.response.H5BooleanResponse;
import com.brisatix.rennevel.widget.webview.response.H5StringResponse;
import com.brisatix.rennevel.widget.x5.bridge.H5JSBridgeResponse;
import com.brisatix.webview.module.H5BaseModule;

import picker2.DeviceInfo2;

import app.bridge3.BridgeMethod;

import app.jsbridge.BridgeCallback;

import app.webview.client.PageHost;

import org.json.JSONObject;

public class PosModule extends H5BaseModule {

    @BridgeMethod
    public static void sGetDeviceSn(final PageHost container, final JSONObject param, final BridgeCallback callback) {
        String result = DeviceInfo2.getDeviceSn();
        // The serial sits in an H5StringResponse inside H5JSBridgeResponse, so the page reads it
        // from that wrapper.
        callback.sendObject(new H5JSBridgeResponse<>(new H5StringResponse(result)));
    }

    @BridgeMethod
    public static void sIsV2(final PageHost container, final JSONObject param, final BridgeCallback callback) {
        boolean isV2 = DeviceInfo2.isV2();
        // The flag is wrapped the same way, in an H5BooleanResponse.
        callback.sendObject(new H5JSBridgeResponse<>(new H5BooleanResponse(isV2)));
    }

    @Override
    public String moduleName() {
        return "page";
    }

}
