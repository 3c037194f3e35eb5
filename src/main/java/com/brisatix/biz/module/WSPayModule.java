/*
 * Forwards the bridge call pay, under module name wsPay, with its parameter map and callback to
 * the handler registered as pay in JsModuleRegistry.
 */
package com.brisatix.biz.module;

import app.bridge.JsModuleRegistry;

import com.brisatix.app.module.WSBaseModule;

import java.util.Map;

import app.bridge3.BridgeMethod;

import callback.InvokeCallback;

public class WSPayModule extends WSBaseModule {


    @Override
    public String moduleName() {
        return "wsPay";
    }


    @BridgeMethod
    public void pay(Map<String, Object> payParams, final InvokeCallback callback) {
        // Each guard returns without invoking the callback, so the caller gets no reply.
        if (payParams == null || payParams.keySet().size() == 0) {
            return;
        }
        if (callback == null) {
            return;
        }
        if (!JsModuleRegistry.isRegistered("pay")) {
            return;
        }

        JsModuleRegistry.invokeWithValue("pay", getWSModule(), payParams, callback);
    }
}
