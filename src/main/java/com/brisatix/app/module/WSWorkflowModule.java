/*
 * Passes workflow requests from the bridge to the host's ContextMethodHandler, which is looked up
 * from GlobalModuleConfig on every call. getFlowCacheData returns the handler's buildWindowParams
 * result directly. The three setters map, in order, to openWindow, updateWindow and closeWindow,
 * and forward the handler's result to the callback. Empty params or a missing handler mean nothing
 * is done and no callback fires.
 */
package com.brisatix.app.module;

import java.util.Map;

import app.invoke.GlobalModuleConfig;

import plugin.ContextMethodHandler;

import app.bridge3.BridgeMethod;

import callback.InvokeCallback;

public class WSWorkflowModule extends WSBaseModule {

    @Override public String moduleName() {
        return "wsWorkflow";
    }

    /**
     * Runs off the UI thread and returns null when params are empty or no handler is registered,
     * so callers must treat null as "no data".
     */
    @BridgeMethod(uiThread = false) public Map<String, Object> getFlowCacheData(
            Map<String, Object> params) {
        if (params == null || params.keySet().size() == 0) {
            return null;
        }

        ContextMethodHandler requestQueue =
                GlobalModuleConfig.getInstance().getRequestQueue();
        if (requestQueue != null) {
            return requestQueue.buildWindowParams(getContext(), params);
        }
        return null;
    }

    /**
     * Routes to the handler's openWindow, not a method named after workflow IDs; the callback is
     * optional and fires only if the handler reports a result.
     */
    @BridgeMethod public void setBackWorkFlowID(Map<String, Object> params,
            final InvokeCallback callback) {
        if (params == null || params.keySet().size() == 0) {
            return;
        }

        ContextMethodHandler requestQueue =
                GlobalModuleConfig.getInstance().getRequestQueue();
        if (requestQueue != null) {
            requestQueue.openWindow(getContext(), params, new ContextMethodHandler.ContextCallback() {
                @Override public void onResult(Object object) {
                    if (callback != null) {
                        callback.onResponse(object);
                    }
                }
            });
        }
    }

    /**
     * Routes to updateWindow with the current context; nothing is sent back when params are empty
     * or no handler exists.
     */
    @BridgeMethod public void setFlowCacheData(Map<String, Object> params, final InvokeCallback callback) {
        if (params == null || params.keySet().size() == 0) {
            return;
        }

        ContextMethodHandler requestQueue =
                GlobalModuleConfig.getInstance().getRequestQueue();
        if (requestQueue != null) {
            requestQueue.updateWindow(getContext(), params, new ContextMethodHandler.ContextCallback() {
                @Override public void onResult(Object object) {
                    if (callback != null) {
                        callback.onResponse(object);
                    }
                }
            });
        }
    }

    /**
     * Routes to closeWindow; as with the other setters, a missing handler means the callback is
     * never invoked.
     */
    @BridgeMethod public void setWorkFlowID(Map<String, Object> params,
            final InvokeCallback callback) {
        if (params == null || params.keySet().size() == 0) {
            return;
        }

        ContextMethodHandler requestQueue =
                GlobalModuleConfig.getInstance().getRequestQueue();
        if (requestQueue != null) {
            requestQueue.closeWindow(getContext(), params, new ContextMethodHandler.ContextCallback() {
                @Override public void onResult(Object object) {
                    if (callback != null) {
                        callback.onResponse(object);
                    }
                }
            });
        }
    }
}
