/*
 * Gives Weex scripts page navigation: pop, open and openMini each forward to the
 * WeexModuleRegistry handler of the same name and do nothing when none is registered. Unlike the
 * media and navigation-bar modules, no call here checks isMini.
 */
package com.brisatix.weex.module;

import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;

import java.util.Map;

import app.weex.container.WeexModuleRegistry;

public class WeexMiniModule extends WeexBaseModule {
    
    @Override
    public String moduleName() {
        return "wsMini";
    }

    @JSMethod
    public void pop() {
        if (WeexModuleRegistry.hasHandler("pop")) {
            WeexModuleRegistry.call("pop", getWeexContainer());
        }
    }
    
    @JSMethod
    public void open(Map<String, Object> options, JSCallback callback) {
        // Null options end the call without invoking the callback; an empty map is still
        // forwarded.
        if (options == null) {
            return;
        } else if (WeexModuleRegistry.hasHandler("open")) {
            WeexModuleRegistry.callWithParams("open", getWeexContainer(), options, callback);
        }
    }

    @JSMethod
    public void openMini(Map<String, Object> options, JSCallback callback) {
        if (options == null) {
            return;
        } else if (WeexModuleRegistry.hasHandler("openMini")) {
            WeexModuleRegistry.callWithParams("openMini", getWeexContainer(), options, callback);
        }
    }
    
}
