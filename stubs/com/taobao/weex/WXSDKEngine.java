// Stand-in for the Weex SDK (not served by any registry): starts the engine with its InitConfig and keeps the registries of modules, components and services.
package com.taobao.weex;

import android.app.Application;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.taobao.weex.common.WXException;
import com.taobao.weex.common.WXModule;
import com.taobao.weex.ui.component.WXComponent;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class WXSDKEngine {
    private static final Map<String, Class<? extends WXModule>> modules = new ConcurrentHashMap<>();
    private static final Map<String, Class<? extends WXComponent>> components = new ConcurrentHashMap<>();
    private static final Map<String, String> services = new ConcurrentHashMap<>();
    private static volatile boolean initialized;
    private static Application application;

    public static void initialize(Application application, InitConfig config) {
        WXSDKEngine.application = application;
        WXSDKManager.getInstance().setInitConfig(config);
        initialized = true;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static boolean registerModule(String moduleName, Class<? extends WXModule> moduleClass) throws WXException {
        if (moduleName == null || moduleName.isEmpty() || moduleClass == null) {
            throw new WXException("module name and class are required");
        }
        modules.put(moduleName, moduleClass);
        return true;
    }

    public static boolean registerComponent(String type, Class<? extends WXComponent> clazz, boolean appendTree) throws WXException {
        if (type == null || type.isEmpty() || clazz == null) {
            throw new WXException("component type and class are required");
        }
        components.put(type, clazz);
        return true;
    }

    public static boolean registerComponent(String type, Class<? extends WXComponent> clazz) throws WXException {
        return registerComponent(type, clazz, false);
    }

    /** Services are JS scripts run in the engine; the stand-in only records them. */
    public static boolean registerService(String name, String serviceScript, Map<String, Object> options) {
        if (name == null || name.isEmpty() || serviceScript == null) {
            return false;
        }
        services.put(name, serviceScript);
        return true;
    }

    public static Class<? extends WXModule> getModuleClass(String moduleName) {
        return moduleName == null ? null : modules.get(moduleName);
    }

    public static Class<? extends WXComponent> getComponentClass(String type) {
        return type == null ? null : components.get(type);
    }

    /**
     * Reloading restarts the JS framework (there is none here; the registries stay) and then tells
     * the open pages by the local broadcast ACTION_INSTANCE_RELOAD, on the main thread.
     */
    public static void reload() {
        final Application context = application;
        if (context == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(WXSDKInstance.ACTION_INSTANCE_RELOAD));
            }
        });
    }
}
