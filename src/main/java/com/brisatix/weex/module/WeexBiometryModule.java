/*
 * Forwards biometry requests from JavaScript to handlers looked up by name in WeexModuleRegistry,
 * passing the current page host. Each call does nothing, or returns null, in a mini container or
 * when no handler is registered under its name.
 */
package com.brisatix.weex.module;

import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;

import java.util.List;

import app.weex.container.WeexModuleRegistry;

public class WeexBiometryModule extends WeexBaseModule {
    @JSMethod
    public void getSupportBiometry(JSCallback callback) {
        if (isMini()) return;
        if (WeexModuleRegistry.isRegistered("getSupportBiometry")) {
            // The callback goes straight to the handler and this module never calls it, so JS gets
            // no reply when the call is skipped.
            WeexModuleRegistry.invokeWithContextCallback("getSupportBiometry", getWeexContainer(), callback);
        }
    }

    @JSMethod(uiThread = false)
    public List<String> getSupportBiometrySync() {
        if (isMini()) return null;
        if (WeexModuleRegistry.isRegistered("getSupportBiometrySync")) {
            return (List<String>) WeexModuleRegistry.invokeWithContext("getSupportBiometrySync", getWeexContainer());
        }
        return null;
    }

    @JSMethod
    public void removeAllBiometryCiper() {
        if (isMini()) return;
        if (WeexModuleRegistry.isRegistered("removeAllBiometryCiper")) {
            WeexModuleRegistry.invokeWithContext("removeAllBiometryCiper", getWeexContainer());
        }
    }

    @Override
    public String moduleName() {
        return "wsBiometry";
    }
}
