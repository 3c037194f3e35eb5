/*
 * Forwards workflow-ID and flow-cache requests from Weex JavaScript to handlers looked up by
 * string name in WeexModuleRegistry, passing along this module's container. Each method returns
 * early in three cases: isMini() is true, the map is null or has no keys, or no handler is
 * registered under its name. In those cases the setters never invoke the JavaScript callback, and
 * getFlowCacheData returns null.
 */
package com.brisatix.weex.module;

import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;

import java.util.Map;

import app.weex.container.WeexModuleRegistry;

public class WeexWorkflowModule extends WeexBaseModule {
    @JSMethod
    public void setWorkFlowID(Map<String, Object> dataMap, JSCallback callback) {
        if(isMini()) return;

        if ((dataMap == null) || (dataMap.keySet().size() == 0))
            return;

        // The lookup string equals the JavaScript method name; the handler receives the container,
        // the map and the callback.
        if (WeexModuleRegistry.isRegistered("setWorkFlowID")) {
            WeexModuleRegistry.invokeWithContextArgCallback("setWorkFlowID", this.getWeexContainer(),
                    dataMap, callback);
        }
    }

    @JSMethod
    public void setBackWorkFlowID(Map<String, Object> dataMap, JSCallback callback) {
        if(isMini()) return;

        if ((dataMap == null) || (dataMap.keySet().size() == 0))
            return;
        
        if (WeexModuleRegistry.isRegistered("setBackWorkFlowID")) {
            WeexModuleRegistry.invokeWithContextArgCallback("setBackWorkFlowID", this.getWeexContainer(),
                    dataMap, callback);
        }
    }

    /**
     * Runs off the UI thread and returns the handler's result directly, cast to a map, so the
     * handler must return a Map or null.
     */
    @JSMethod(uiThread = false)
    public Map<String, Object> getFlowCacheData(Map<String, Object> dataMap) {
        if(isMini()) return null;

        if ((dataMap == null) || (dataMap.keySet().size() == 0))
            return null;

        if (WeexModuleRegistry.isRegistered("getFlowCacheData")) {
            return (Map<String, Object>) WeexModuleRegistry.invokeWithContextVarargs("getFlowCacheData",
                    this.getWeexContainer(), dataMap);
        }
        return null;
    }

    @JSMethod
    public void setFlowCacheData(Map<String, Object> dataMap, JSCallback callback) {
        if(isMini()) return;

        if ((dataMap == null) || (dataMap.keySet().size() == 0))
            return;

        if (WeexModuleRegistry.isRegistered("setFlowCacheData")) {
            WeexModuleRegistry.invokeWithContextArgCallback("setFlowCacheData", this.getWeexContainer(),
                    dataMap, callback);
        }
    }

    @Override
    public String moduleName() {
        return "wsWorkflow";
    }
}
