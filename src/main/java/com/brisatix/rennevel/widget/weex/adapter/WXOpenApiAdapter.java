/*
 * Exposes Weex-callable helpers for analytics tracking, API host lookup, the current user and the
 * user's permissions. User reads come from UserSessionCache. When no user is cached, both getters
 * disable biometrics and route to login instead of answering. Writes turn the JS map into a User
 * by a Gson JSON round trip and save it to the same cache. Methods marked uiThread = false are not
 * dispatched to the UI thread.
 */
package com.brisatix.rennevel.widget.weex.adapter;

import app.analytics.Analytics;

import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.IWXObject;
import com.brisatix.rennevel.cache.UserSessionCache;
import com.brisatix.rennevel.data.model.User;
import com.brisatix.weex.model.WeexResponse;

import app.biometric.BiometricManager;
import app.config4.EnvConfig;
import app.weex.container.WeexPageHost;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import router.Router;

import permission.PermissionListener;
import permission.PermissionManager;

import util.json.GsonHelper;

import com.google.gson.reflect.TypeToken;

import collections.CollectionUtils2;

import org.json.JSONObject;

public class WXOpenApiAdapter implements IWXObject {

    @JSMethod(uiThread = false)
    public static void addTrack(WeexPageHost container, Map<String, Object> map, JSCallback jsCallback) {
        String name = (String) map.get("name");
        Map<String, Object> params = (Map<String, Object>) map.get("params");
        // Without an installed tracker nothing is recorded, and the callback gets the error "track
        // fail" instead of success.
        if (Analytics.getInstance().getTracker() != null) {
            Analytics.getInstance().getTracker().track(name, new JSONObject(params));
            if (jsCallback != null) {
                jsCallback.invoke(WeexResponse.data());
            }
        } else {

            if (jsCallback != null) {
                jsCallback.invoke(WeexResponse.error("track fail"));
            }
        }
    }

    @JSMethod(uiThread = false)
    public static List<String> getHosts(WeexPageHost container) {
        // Returns hapiHost then apiHost, read from EnvConfig at call time.
        return Arrays.asList(EnvConfig.hapiHost, EnvConfig.apiHost);
    }

    @JSMethod
    public static void getUserInfo(WeexPageHost container, JSCallback jsCallback) {
        User user = UserSessionCache.getInstance().getUser();
        // With no user the callback is never invoked; the page only sees the navigation to login.
        if (user == null) {
            BiometricManager.getInstance().disableAll();
            Router.getInstance().goLogin();
        } else {
            jsCallback.invoke(WeexResponse.data(user));
        }
    }

    @JSMethod
    public static Map<String, Object> getUserInfoSync(WeexPageHost container) {
        User user = UserSessionCache.getInstance().getUser();
        // As in getUserInfo, a missing user redirects to login, and JS receives null.
        if (user == null) {
            BiometricManager.getInstance().disableAll();
            Router.getInstance().goLogin();
            return null;
        } else {
            // The user is serialized and parsed back as a generic map, so JS gets Gson's field
            // names, and numbers come back as Doubles.
            return (Map<String, Object>) GsonHelper.fromJson(GsonHelper.toJson(user),
                    new TypeToken<Map<String, Object>>() {
                    }.getType());
        }
    }


    @JSMethod(uiThread = false)
    public static void getUserPermission(WeexPageHost container, JSCallback jsCallback) {
        // The result arrives asynchronously through the listener, and a null callback is tolerated
        // on both outcomes. Success wraps the map under the key permissions.
        PermissionManager.getInstance().fetchPermissions(new PermissionListener() {
            @Override
            public void onError(String errorMsg) {
                if (jsCallback != null) {
                    jsCallback.invoke(WeexResponse.error(errorMsg));
                }
            }

            @Override
            public void onSuccess(Map<String, Integer> result) {
                if (jsCallback != null) {
                    jsCallback.invoke(WeexResponse.data(Collections.singletonMap("permissions", result)));
                }

            }
        });

    }

    @JSMethod
    public static void setUserInfo(WeexPageHost container, Map<String, Object> data, JSCallback jsCallback) {
        // An empty map saves nothing but still reports success to the callback.
        if (CollectionUtils2.isNotEmpty(data)) {
            // Gson drops map keys that match no User field.
            User user = GsonHelper.fromJson(GsonHelper.toJson(data), User.class);
            UserSessionCache.getInstance().saveUser(user);
        }
        if (jsCallback != null) {
            jsCallback.invoke(WeexResponse.data());
        }
    }

    @JSMethod(uiThread = false)
    public static void setUserInfoSync(WeexPageHost container, Map<String, Object> data) {
        // Same conversion as setUserInfo, with no result sent back.
        if (CollectionUtils2.isNotEmpty(data)) {
            User user = GsonHelper.fromJson(GsonHelper.toJson(data), User.class);
            UserSessionCache.getInstance().saveUser(user);
        }
    }
}
