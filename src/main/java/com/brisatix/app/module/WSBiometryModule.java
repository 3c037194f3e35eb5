/*
 * Bridge module named wsBiometry. It reports the string list held by the global config's activity
 * tracker, through a callback or synchronously, and can clear it. Each method fetches the source
 * afresh from GlobalModuleConfig. When no source exists, the calls do nothing or return null.
 */
package com.brisatix.app.module;

import java.util.List;

import app.bridge3.BridgeMethod;

import app.invoke.GlobalModuleConfig;

import plugin.StringListSource;

import callback.InvokeCallback;

public class WSBiometryModule extends WSBaseModule {

    @BridgeMethod
    public void getSupportBiometry(InvokeCallback callback) {
        if (callback == null) {
            return;
        }
        StringListSource source = GlobalModuleConfig.getInstance().getActivityTracker();
        // With no source, the callback is never called.
        if (source != null) {
            callback.onResponse(source.getItems());
        }
    }

    @BridgeMethod(uiThread = false)
    public List<String> getSupportBiometrySync() {
        StringListSource source = GlobalModuleConfig.getInstance().getActivityTracker();
        if (source != null) {
            return source.getItems();
        }
        return null;
    }

    @Override
    public String moduleName() {
        return "wsBiometry";
    }

    @BridgeMethod
    public void removeAllBiometryCiper() {
        StringListSource source = GlobalModuleConfig.getInstance().getActivityTracker();
        if (source != null) {
            // Clears the tracker's list; later reads see whatever the source then holds.
            source.reset();
        }
    }
}
