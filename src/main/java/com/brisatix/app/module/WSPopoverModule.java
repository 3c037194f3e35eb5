/*
 * Hands popover requests from page script to the module registry plugin's closePage and returns
 * whatever it reports through the callback.
 */
package com.brisatix.app.module;

import java.util.Map;

import app.bridge3.BridgeMethod;
import app.invoke.GlobalModuleConfig;

import plugin.PageHandler;

import callback.InvokeCallback;

public class WSPopoverModule extends WSBaseModule {
    @Override
    public String moduleName() {
        return "wsPopover";
    }

    @BridgeMethod
    public void show(Map<String, Object> inputParam, final InvokeCallback callback) {
        // Requests with empty input or no callback are dropped, since there would be nowhere to
        // deliver a result.
        if (inputParam == null || inputParam.keySet().size() == 0) return;
        if (callback == null) return;

        PageHandler manager = GlobalModuleConfig.getInstance().getModuleRegistry();
        if(manager!=null){
            manager.closePage(getWSModule(),inputParam, new PageHandler.PageCallback() {
                @Override
                public void onResult(Object data) {
                    callback.onResponse(data);
                }
            });
        }
    }
}
