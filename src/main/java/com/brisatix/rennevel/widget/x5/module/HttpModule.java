/*
 * Passes a page's HTTP request, given as the params object, to NetworkHelper and answers the
 * bridge call once the request finishes. Only the finish event is handled; the start, progress and
 * header callbacks are left empty.
 */
package com.brisatix.rennevel.widget.x5.module;

import com.brisatix.app.model.WSResponse;
import com.brisatix.rennevel.widget.webview.response.H5Response;
import com.brisatix.webview.module.H5BaseModule;

import java.util.List;
import java.util.Map;

import app.bridge3.BridgeMethod;

import app.jsbridge.BridgeCallback;

import app.webview.client.PageHost;

import org.json.JSONObject;

import plugin.HttpClient;

import network.NetworkHelper;

public class HttpModule extends H5BaseModule {

    @BridgeMethod
    public static void sRequest(PageHost container, JSONObject params, BridgeCallback callback) {
        NetworkHelper.INSTANCE.sendRequest(params, new HttpClient.HttpCallback() {
            @Override
            public void onHttpStart() {

            }

            @Override
            public void onHttpUploadProgress(int total) {

            }

            @Override
            public void onHttpResponseProgress(int total) {

            }

            @Override
            public void onHeadersReceived(int statusCode, Map<String, List<String>> headers) {

            }

            // A status from 200 to 299 counts as success and sends the response data. Any other
            // status sends the response's errorCode as a string together with errorMsg, not the
            // HTTP status. For example, a 404 reports errorCode.
            @Override
            public void onHttpFinish(WSResponse response) {
                if (callback != null) {
                    if (response.statusCode >= 200 && response.statusCode < 300) {//Http请求成功
                        callback.sendObject(H5Response.success(response.data));
                    } else {//Http请求失败
                        callback.sendObject(H5Response.failureWithCode(String.valueOf(response.errorCode), response.errorMsg, null));
                    }
                }
            }
        });
    }

    @Override
    public String moduleName() {
        return "http";
    }
}
