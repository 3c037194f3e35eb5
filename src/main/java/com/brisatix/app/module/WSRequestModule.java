/*
 * Turns a script request map into a WSRequest, sends it through the HttpClient plugin and maps the
 * finish event to the script callback. Only onHttpFinish produces a result; the start, progress
 * and header events are ignored.
 */
package com.brisatix.app.module;

import com.brisatix.app.model.WSRequest;
import com.brisatix.app.model.WSResponse;
import com.brisatix.app.model.BrisatixError;

import java.util.List;
import java.util.Map;

import app.bridge3.BridgeMethod;
import app.invoke.GlobalModuleConfig;

import plugin.HttpClient;

import callback.InvokeCallback;

public class WSRequestModule extends WSBaseModule {

    @Override
    public String moduleName() {
        return "wsRequest";
    }

    @BridgeMethod
    public void sendRequest(Map<String, Object> inputParam, final InvokeCallback callback) {

        WSRequest wsRequest = new WSRequest();
        // inputParam must not be null. Missing keys take defaults: GET, an empty url, no params,
        // data or headers, a 4000 timeout and an empty responseType; timeout must be an Integer.
        wsRequest.method = inputParam.containsKey("method") ? (String) inputParam.get("method") : "GET";
        wsRequest.url = inputParam.containsKey("url") ? (String) inputParam.get("url") : "";
        wsRequest.params = inputParam.containsKey("params") ? (Map) inputParam.get("params") : null;
        wsRequest.data = inputParam.containsKey("data") ? (Map) inputParam.get("data") : null;
        wsRequest.timeout = inputParam.containsKey("timeout") ? (Integer) inputParam.get("timeout") : 4000;
        wsRequest.responseType = inputParam.containsKey("responseType") ? (String) inputParam.get("responseType") : "";
        wsRequest.headers = inputParam.containsKey("headers") ? (Map) inputParam.get("headers") : null;

        HttpClient manager= GlobalModuleConfig.getInstance().getNavigator();
        // Without an HttpClient the callback is never answered.
        if(manager!=null){
            manager.send(wsRequest, new HttpClient.HttpCallback() {
                @Override
                public void onHttpStart() {

                }

                @Override
                public void onHttpFinish(WSResponse response) {
                    if (callback != null) {
                        // Only 2xx counts as success: 200 or 204 return response.data, while 304
                        // or 404 go to onError with the response's errorCode and errorMsg.
                        if (response.statusCode >= 200 && response.statusCode < 300) {
                            callback.onResponse(response.data);
                        } else {
                            callback.onError(BrisatixError.apply(response.errorCode, response.errorMsg));
                        }
                    }
                }

                @Override
                public void onHttpResponseProgress(int progress) {

                }

                @Override
                public void onHttpUploadProgress(int progress) {

                }

                @Override
                public void onHeadersReceived(int status, Map<String, List<String>> headers) {

                }
            });

        }

    }
}
