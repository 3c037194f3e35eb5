/*
 * Lets page script call any registered native module method through two bridge entry points:
 * callAsync replies through an invoke callback, and callSync replies with the returned value. Both
 * first check the hosting WebView's current URL with H5Manager.allowUrl. They then require
 * "module" and "method" keys and pass the optional "params" value to ModuleManager along with the
 * container's context and instance id. Success data or error text is wrapped with H5Responses
 * before it is sent back. Every reply, including each error path, is sent only when a callback is
 * present.
 */
package com.brisatix.webview.module;

import com.brisatix.app.model.BrisatixError;
import com.brisatix.webview.H5Manager;

import app.bridge3.BridgeMethod;

import app.jsbridge.H5Responses;
import app.jsbridge.BridgeCallback;

import app.webview.client.PageHost;

import org.json.JSONObject;

import app.invoke.ModuleManager;

import callback.InvokeCallback;

import app.log.WebLogger;

public class H5NativeModule extends H5BaseModule {

    @BridgeMethod
    public static void callAsync(final PageHost container, JSONObject object, final BridgeCallback callback) {
        WebLogger.debug(">>>> h5 container >>>> callAsync >>>> %s", object.toString());

        // The URL check comes before any parsing, so a page whose URL is rejected gets only the
        // domain error and no module is invoked.
        if (!H5Manager.allowUrl(container.getWebView().getUrl())) {
            if (callback != null) callback.sendObject(H5Responses.errorWithMessage("非法域名"));
            return;
        }

        if (object.has("module")) {
            final String module = object.optString("module");

            if (object.has("method")) {
                final String method = object.optString("method");
                Object tmpArgObj = null;
                if (object.has("params")) {
                    tmpArgObj = object.opt("params");
                }
                // args stays null when the request has no "params" key; otherwise it is whatever
                // raw value opt returns, such as a JSONObject, a JSONArray or a primitive.
                final Object args = tmpArgObj;

                // Errors reported through onError and exceptions thrown while starting the invoke
                // both end up as error responses; the catch sends the exception's toString text.
                try {
                    ModuleManager.invokeModuleWithCallback(container.getContext(), container.getInstanceId(), module, method, args, new InvokeCallback() {

                        @Override
                        public void onError(BrisatixError err) {
                            if (callback != null) callback.sendObject(H5Responses.errorWithMessage(err.error));
                        }

                        @Override
                        public void onResponse(Object result) {
                            if (callback != null) callback.sendObject(H5Responses.successWithData(result));
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    if (callback != null) callback.sendObject(H5Responses.errorWithMessage(e.toString()));
                }

            } else {
                if (callback != null) callback.sendObject(H5Responses.errorWithMessage("method不能为空"));
            }

        } else {
            if (callback != null) callback.sendObject(H5Responses.errorWithMessage("module不能为空"));
        }
    }

    /**
     * Runs the same checks as callAsync, but invokeModuleWithArgs returns the result on this call,
     * and that result is sent as success data right away.
     */
    @BridgeMethod
    public static void callSync(final PageHost container, JSONObject object, final BridgeCallback callback) {
        WebLogger.debug(">>>> h5 container >>>> callSync >>>> %s", object.toString());

        if (!H5Manager.allowUrl(container.getWebView().getUrl())) {
            if (callback != null) callback.sendObject(H5Responses.errorWithMessage("非法域名"));
            return;
        }

        if (object.has("module")) {
            String module = object.optString("module");

            if (object.has("method")) {
                String method = object.optString("method");
                Object tmpArgs = null;
                if (object.has("params")) {
                    tmpArgs = object.opt("params");
                }

                try {
                    Object result = ModuleManager.invokeModuleWithArgs(container.getContext(), container.getInstanceId(), module, method, tmpArgs);
                    if (callback != null) callback.sendObject(H5Responses.successWithData(result));
                } catch (Exception e) {
                    e.printStackTrace();
                    if (callback != null) callback.sendObject(H5Responses.errorWithMessage(e.toString()));
                }

            } else {
                if (callback != null) callback.sendObject(H5Responses.errorWithMessage("method不能为空"));
            }

        } else {
            if (callback != null) callback.sendObject(H5Responses.errorWithMessage("module不能为空"));
        }
    }

    /**
     * Overrides the class-name default, so pages address this module as wsNative.
     */
    @Override
    public String moduleName() {
        return "wsNative";
    }

}
