/*
 * Lets Weex scripts call native modules by name through ModuleManager, synchronously or
 * asynchronously, and answers in a WeexNativeResponse wrapper. In a mini container each call must
 * first pass a permission check against the container's permission list and, for wsRequest, a host
 * check against its domain whitelist; outside mini containers both checks pass. The method
 * addTapGesture never reaches ModuleManager: it posts a TapGestureTask on the main looper. The tap
 * counter and last-click time fields are package-private so the tap listener can update them.
 */
package com.brisatix.weex.module;

import android.net.Uri;
import android.os.Handler;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.TypeReference;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.brisatix.app.model.BrisatixError;
import com.brisatix.weex.model.Permission;
import com.brisatix.weex.model.WeexNativeResponse;

import java.util.List;
import java.util.Locale;
import java.util.Map;

import text.StringUtils;

import app.invoke.ModuleManager;

import config.ContainerInfoKeys;

import callback.InvokeCallback;

import util.json.FastJsonUtils;

import log.AppLogger;

public class WeexNativeModule extends WeexBaseModule {
    
    /**
     * Quick taps counted so far in the current series; reset to 0 when a gesture is set up, when
     * it fires and after a gap of a second or more.
     */
    int mSecretNumber = 0;
    /**
     * Uptime in milliseconds of the previous tap; it starts at 0, so the first tap usually counts
     * as a long gap.
     */
    long mLastClickTime;
    private static final long MIN_CLICK_INTERVAL = 1000;

    /**
     * Reads the target "obj" and "numberOfTaps" from the params of an addTapGesture call; null or
     * empty params, or no container, set nothing up and never answer the callback.
     */
    private void addTapGesture(Map<String, Object> options, JSCallback callback) {
        if (options != null && options.keySet().size() != 0) {
            Map<String, Object> obj = (Map<String, Object>) options.get("obj");
            int numberOfTaps = (int) options.get("numberOfTaps");
            if (getWeexContainer() != null) {
                mSecretNumber = 0;
                setOnClickListener(callback, obj, numberOfTaps, 200);
            }
        }
    }

    /**
     * Builds a Handler on the activity's main looper and posts a TapGestureTask made from this
     * module, the target and the callback; any exception is only printed, and the script gets no
     * answer.
     */
    final void setOnClickListener(final JSCallback callback, final Map<String, Object> obj, final int numberOfTaps, long delay) {
        try {
            Handler handler = new Handler(getWeexContainer().getActivityCompact().getMainLooper());
            Runnable runnable = new TapGestureTask(this, obj, numberOfTaps, callback);
            handler.postDelayed(runnable, delay);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only the first permission entry whose name matches the module decides. Example: an entry for
     * wsRequest with canUse true and forbidden methods ["upload"] allows wsRequest.get and refuses
     * wsRequest.upload; an entry with canUse false refuses every method of its module; a module
     * with no entry is allowed.
     */
    private boolean isAuthorized(String moduleName, String methodName) {
        if (!isMini()) {
            return true;
        }
        // The permission list is kept as a JSON string in the container info and parsed on every
        // call; a missing or empty list allows everything.
        List<Permission> permissions = FastJsonUtils.parseObjectType((String) mWXSDKInstance.getContainerInfo().get(ContainerInfoKeys.PERMISSIONS_KEY),
                new TypeReference<List<Permission>>(){}.getType());
        if (permissions == null || permissions.isEmpty()) {
            return true;
        }
        for (int i = 0, size = permissions.size(); i < size; i++) {
            if (moduleName.equals(permissions.get(i).getName())) {
                if (permissions.get(i).isCanUse()) {
                    List<String> methods = permissions.get(i).getForbidMethods();
                    if (methods == null || methods.isEmpty()) {
                        return true;
                    } else {
                        return !methods.contains(methodName);
                    }
                } else {
                    return false;
                }
            }
        }
        return true;
    }
    
    /**
     * Returns false only after answering the callback with the reason, so callers just stop; a
     * null callback simply drops that message.
     */
    private boolean checkDomain(String moduleName, Object params, JSCallback callback) {
        if (!isMini()) {
            return true;
        }
        if (moduleName.equals("wsRequest")) {
            List<String> domains = FastJsonUtils.parseObjectType((String) mWXSDKInstance.getContainerInfo().get(ContainerInfoKeys.DOMAIN_WHITELIST_KEY),
                    new TypeReference<List<String>>(){}.getType());
            // For wsRequest a missing or empty whitelist blocks every request.
            if (domains == null || domains.isEmpty()) {
                if (callback != null) {
                    callback.invoke(WeexNativeResponse.error("小程序无网络请求权限"));
                }
                return false;
            }
            // The params of a wsRequest call must be a map with a "url" entry.
            String url = (String) ((Map<String, Object>) params).get("url");
            if (StringUtils.isEmpty(url)) {
                if (callback != null) {
                    callback.invoke(WeexNativeResponse.error("请求url不能为空"));
                }
                return false;
            }
            Uri uri = Uri.parse(url);
            for (int i = 0, size = domains.size(); i < size; i++) {
                // A URL without a host, such as a relative path, matches no domain and is refused.
                if (!StringUtils.isEmpty(uri.getHost()) && hostMatchesDomain(uri.getHost(), domains.get(i))) {
                    return true;
                }
            }
            if (callback != null) {
                callback.invoke(WeexNativeResponse.error("小程序不支持" + uri.getHost() + "域名请求"));
            }
            return false;
            
        }
        
        return true;
        
    }

    /**
     * Case-insensitive match of a host against one whitelist entry, ignoring surrounding spaces
     * and a leading dot. Example: the entry " .Example.com" becomes "example.com", which matches
     * "example.com" and "api.example.com" but not "badexample.com", since a suffix match must
     * begin at a dot.
     */
    private static boolean hostMatchesDomain(String host, String domain) {
        if (domain == null) {
            return false;
        }
        String h = host.toLowerCase(Locale.ROOT);
        String d = domain.trim().toLowerCase(Locale.ROOT);
        if (d.startsWith(".")) {
            d = d.substring(1);
        }
        if (d.isEmpty()) {
            return false;
        }
        return h.equals(d) || h.endsWith("." + d);
    }

    /**
     * Reads module, method, optional keepalive and params from the script's map, checks permission
     * and domain, then either sets up a tap gesture or forwards to ModuleManager and relays its
     * answer or error.
     */
    @JSMethod
    public void callAsync(Map<String, Object> params, final JSCallback callback) {
        AppLogger.d(">>>> weex container >>>> callAsync >>>> %s", FastJsonUtils.toJson(params));
        final String module;
        final String method;
        final boolean keepAlive;
        Object p = null;
        if (params.containsKey("module")) {
            module = (String) params.get("module");
        } else {
            if (callback != null) {
                callback.invoke(WeexNativeResponse.error("module不能为空"));
            }
            return;
        }
        if (params.containsKey("method")) {
            method = (String) params.get("method");
        } else {
            if (callback != null) {
                callback.invoke(WeexNativeResponse.error("method不能为空"));
            }
            return;
        }
        if (params.containsKey("keepalive")) {
            // keepalive must be a Boolean when present; when absent the callback is used once.
            keepAlive = (Boolean) params.get("keepalive");
        } else {
            keepAlive = false;
        }
        if (params.containsKey("params")) {
            p = params.get("params");
        }
        final Object _params = p;
        try {
            // Permission is checked before the domain, so a forbidden module gets the permission
            // message.
            if (!isAuthorized(module, method)) {
                if (callback != null) {
                    callback.invoke(WeexNativeResponse.error("小程序" + module + "模块" + method + "方法无调用权限"));
                }
                return;
            }
            
            if (!checkDomain(module, _params, callback)) {
                return;
            }
            
            if ("addTapGesture".equals(method)) {
                // Wraps each tap result in WeexNativeResponse; the keepalive flag is not used here
                // because the tap listener itself calls invokeAndKeepAlive.
                JSCallback callback0 = new JSCallback() {
                    @Override
                    public void invoke(Object o) {
                        if (callback != null) {
                            callback.invoke(WeexNativeResponse.data(o));
                        }
                    }

                    @Override
                    public void invokeAndKeepAlive(Object o) {
                        if (callback != null) {
                            callback.invokeAndKeepAlive(WeexNativeResponse.data(o));
                        }
                    }
                };
                addTapGesture((Map<String, Object>) _params, callback0);
                return;
            }
            ModuleManager.invokeModuleWithCallback(getContext(), getWeexContainer().getInstanceId(), module, method, _params, new InvokeCallback() {
                @Override
                public void onResponse(Object data) {
                    if (callback == null) {
                        return;
                    }
                    // With keepalive the script's callback stays registered, so a module may
                    // answer more than once.
                    if (keepAlive) {
                        callback.invokeAndKeepAlive(WeexNativeResponse.data(data));
                    } else {
                        callback.invoke(WeexNativeResponse.data(data));
                    }
                }

                @Override
                public void onError(BrisatixError error) {
                    if (callback == null) {
                        return;
                    }
                    if (keepAlive) {
                        callback.invokeAndKeepAlive(WeexNativeResponse.error(error.error));
                    } else {
                        callback.invoke(WeexNativeResponse.error(error.error));
                    }
                }
            });
        } catch (Exception e) {
            // Exceptions thrown while dispatching, such as a params value of the wrong type, reach
            // the script as an error holding the exception text.
            e.printStackTrace();
            if (callback != null) {
                callback.invoke(WeexNativeResponse.error(e.toString()));
            }
        }
    }

    @Nullable
    @JSMethod(uiThread = false)
    public Object callSync(Map<String, Object> params) {
        AppLogger.d(">>>> weex container >>>> callSync >>>> %s", FastJsonUtils.toJson(params));
        final String module;
        final String method;
        Object p = null;
        if (params.containsKey("module")) {
            module = (String) params.get("module");
        } else {
            return WeexNativeResponse.error("module不能为空");
        }
        if (params.containsKey("method")) {
            method = (String) params.get("method");
        } else {
            return WeexNativeResponse.error("method不能为空");
        }
        if (params.containsKey("params")) {
            p = params.get("params");
        }
        final Object _params = p;
        if (!isAuthorized(module, method)) {
            return WeexNativeResponse.error("小程序" + module + "模块" + method + "方法无调用权限");
        }
        try {
            // With no callback checkDomain gives no reason, so one generic domain message is
            // returned for every refusal, including an empty URL or whitelist.
            if (!checkDomain(module, _params, null)) {
                return WeexNativeResponse.error("小程序无该域名请求权限");
            }
            Object data = ModuleManager.invokeModuleWithArgs(getContext(), getWeexContainer().getInstanceId(), module, method, _params);
            return WeexNativeResponse.data(data);
        } catch (Exception e) {
            e.printStackTrace();
            return WeexNativeResponse.error(e.toString());
        }
    }

    @Override
    public String moduleName() {
        return "wsWeexNative";
    }
}
