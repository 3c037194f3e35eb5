/*
 * Relays notification posting, observer registration and observer removal from page script. When
 * GlobalModuleConfig provides a permission gate, the call is handed to it entirely, posting
 * through executeAsync and the others through execute and executeWithName. Otherwise the calls go
 * to the shared NotificationCenter with names rewritten by getPageNotificationName and observers
 * keyed by this module's instance id, so register and remove must pass the same name to match.
 */
package com.brisatix.app.module;

import android.text.TextUtils;

import app.bridge.NotificationCenter;
import app.bridge3.BridgeMethod;
import app.invoke.GlobalModuleConfig;

import java.util.Map;

import plugin.ActionHandler;

import callback.InvokeCallback;

public class WSNotificationModule extends WSBaseModule {

    @Override
    public String moduleName() {
        return "wsNotification";
    }

    /**
     * Names containing "brisatix.page" are scoped to this module instance. For example,
     * "brisatix.page.x" becomes "brisatix.page.x_" followed by the instance id. Other names, including
     * null or empty ones, are returned unchanged.
     */
    private String getPageNotificationName(String originalName) {
        if (!TextUtils.isEmpty(originalName) && originalName.contains("brisatix.page")) {
            return originalName + "_" + getWSModule().getInstanceId();
        }
        return originalName;
    }

    @BridgeMethod
    public void postNotification(Map<String, Object> inputParam, InvokeCallback callback) {
        // Empty input returns without calling back. Without a gate, "name" and "obj" are read and
        // the callback travels with the post.
        if (inputParam == null || inputParam.keySet().size() == 0) {
            return;
        }
        ActionHandler handler= GlobalModuleConfig.getInstance().getPermissionGate();
        if(handler!=null){
            handler.executeAsync(getWSModule(),inputParam, callback);
        }else{
            String name = (String) inputParam.get("name");
            Object obj = inputParam.get("obj");
            NotificationCenter.getInstance().postNotificationWithCallback(getPageNotificationName(name), obj, callback);
        }

    }

    @BridgeMethod
    public void registerNotification(Map<String, Object> inputParam, InvokeCallback callback) {
        if (inputParam == null || inputParam.keySet().size() == 0) {
            return;
        }

        ActionHandler handler= GlobalModuleConfig.getInstance().getPermissionGate();
        if(handler!=null){
            handler.execute(getWSModule(),inputParam, callback);
        }else{
            String name = (String) inputParam.get("name");

            // The instance id owns the observer so removeNotification can find it; a
            // "brisatix.page" name registered here only matches posts made from the same module
            // instance.
            NotificationCenter.getInstance().registerObserver(getWSModule().getInstanceId(), getPageNotificationName(name), callback);
        }
    }

    @BridgeMethod
    public void removeNotification(String name, InvokeCallback callback) {
        if (name == null || name.trim().length() == 0) {
            return;
        }
        ActionHandler handler= GlobalModuleConfig.getInstance().getPermissionGate();

        if(handler!=null){
            handler.executeWithName(getWSModule(),name, callback);
        }else{
            // Blank names return early without calling back.
            NotificationCenter.getInstance().removeObserverWithCallback(getWSModule().getInstanceId(), getPageNotificationName(name), callback);
        }

    }
}
