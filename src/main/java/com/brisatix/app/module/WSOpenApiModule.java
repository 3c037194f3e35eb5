/*
 * Forwards user, tracking and host queries from page script to host-provided plugins held by
 * GlobalModuleConfig. Each method fetches its plugin at call time and does nothing, or falls back
 * to a default result, when the plugin is absent. The value-returning methods answer directly; the
 * others answer through the InvokeCallback, and the asynchronous user lookups only answer once the
 * host calls back.
 */
package com.brisatix.app.module;

import com.brisatix.app.model.BrisatixError;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.bridge3.BridgeMethod;
import app.invoke.GlobalModuleConfig;

import plugin.ContextHandler;
import plugin.HttpClient;
import plugin.UserHandler;

import callback.InvokeCallback;

public class WSOpenApiModule extends WSBaseModule {
    @Override
    public String moduleName() {
        return "wsOpenApi";
    }

    @BridgeMethod
    public void setUserInfo(Map<String, Object> userInfo, InvokeCallback callback) {
        // result stays false without a host handler, so the callback then gets an error; on
        // success it gets a null payload.
        boolean result = false;
        UserHandler manager = GlobalModuleConfig.getInstance().getHostCallback();

        if (manager != null) {
            result = manager.bindUser(userInfo);
        }

        if (callback != null) {
            if (result) {
                callback.onResponse(null);
            } else {
                callback.onError(BrisatixError.apply());
            }
        }
    }

    @BridgeMethod(uiThread = false)
    public boolean setUserInfoSync(Map<String, Object> userInfo) {
        boolean result = false;
        UserHandler manager = GlobalModuleConfig.getInstance().getHostCallback();

        if (manager != null) {
            // Uses checkUser rather than bindUser as setUserInfo does, and returns false when no
            // handler is configured.
            result = manager.checkUser(userInfo);
        }
        return result;
    }

    @BridgeMethod
    public void getUserInfo(final InvokeCallback callback) {
        if (callback == null) return;
        UserHandler manager = GlobalModuleConfig.getInstance().getHostCallback();

        // The data delivered by the handler's logout callback is forwarded as is; with no handler
        // the callback is never invoked.
        if (manager != null) {
            manager.logout(new UserHandler.UserCallback() {
                @Override
                public void onResult(Object data) {
                    callback.onResponse(data);
                }
            });
        }
    }

    @BridgeMethod(uiThread = false)
    public Map<String, Object> getUserInfoSync() {
        Map<String, Object> result = null;

        UserHandler manager = GlobalModuleConfig.getInstance().getHostCallback();

        if (manager != null) {
            result = manager.getUserInfo();
        }
        // A null result, from a missing handler or from the handler itself, becomes a one-entry
        // map whose "error" key holds a failure message, so callers never get null.
        if (result == null) {
            result = new HashMap<>(1);
            result.put("error", "获取失败");
        }
        return result;
    }

    @BridgeMethod
    public void getUserPermission(final InvokeCallback callback) {
        if (callback == null) return;

        UserHandler manager = GlobalModuleConfig.getInstance().getHostCallback();
        if (manager != null) {
            // Forwards whatever refreshUser delivers; nothing is sent when no handler exists.
            manager.refreshUser(new UserHandler.UserCallback() {
                @Override
                public void onResult(Object data) {
                    callback.onResponse(data);
                }
            });
        }
    }

    @BridgeMethod(uiThread = false)
    public void addTrack(Map<String, Object> inputParam, InvokeCallback callback) {
        if (inputParam == null || inputParam.keySet().size() == 0) {
            return;
        }
        // Empty input is ignored; otherwise the map goes to the cache store's startActivity along
        // with this module's context.
        ContextHandler navigator = GlobalModuleConfig.getInstance().getCacheStore();
        if(navigator!=null){
            navigator.startActivity(getContext(),inputParam);
        }
    }

    @BridgeMethod(uiThread = false)
    public List<String> getHosts() {
        HttpClient client= GlobalModuleConfig.getInstance().getNavigator();
        if(client!=null){
            // Returns the client's header names, or null when no client is configured.
            return client.getHeaderNames();
        }
        return null;
    }
}
