/*
 * Passes routing requests from page script to the DataHandler plugin: openURL asynchronously
 * through a callback, openURLSync with a direct return, and pop to clear this module's state. When
 * no handler is configured each call does nothing and the sync variant returns null.
 */
package com.brisatix.app.module;

import com.brisatix.app.model.BrisatixError;

import java.util.Map;

import app.bridge3.BridgeMethod;
import app.invoke.GlobalModuleConfig;

import plugin.DataHandler;

import callback.InvokeCallback;

public class WSRouteModule extends WSBaseModule {
    @Override
    public String moduleName() {
        return "wsRoute";
    }

    @BridgeMethod
    public void openURL(Map<String, Object> param, final InvokeCallback callback) {
        if (param == null) return;
        DataHandler manager = GlobalModuleConfig.getInstance().getMessageSink();
        if (manager != null) {
            manager.invoke(getWSModule(), param, new DataHandler.DataCallback() {
                @Override
                public void onSuccess(Object data) {
                    // Success data is forwarded as is, and a failure string is wrapped in a
                    // BrisatixError.
                    if (callback != null) {
                        callback.onResponse(data);
                    }
                }

                @Override
                public void onFailure(String error) {
                    if (callback != null) {
                        callback.onError(BrisatixError.apply(error));
                    }
                }
            });
        }

    }

    @BridgeMethod(uiThread = false)
    public Map<String, Object> openURLSync(Map<String, Object> param) {
        // Null input returns null before any handler is looked up.
        if (param == null) return null;

        DataHandler manager = GlobalModuleConfig.getInstance().getMessageSink();

        if (manager != null) {
            return manager.transform(getWSModule(), param);
        }
        return null;
    }

    @BridgeMethod
    public void pop() {
        DataHandler manager = GlobalModuleConfig.getInstance().getMessageSink();

        if (manager != null) {
            manager.clearState(getWSModule());
        }
    }

}
