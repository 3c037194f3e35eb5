/*
 * Acts as a static entry point over the Weex SDK and the app's container classes. initWeex applies
 * the debug flag, initializes WXSDKEngine, registers the adapters, loads the plugins and runs the
 * app initializer in that order. It then posts a process lifecycle observer to the main thread.
 * Most other methods forward registration and notification calls to WXSDKEngine,
 * WeexModuleRegistry or WeexNotificationManager. The remote-debug methods write static
 * WXEnvironment fields and mostly call WXSDKEngine.reload so the engine picks the new values up.
 */
package com.brisatix.weex;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import app.weex.container.WeexModuleRegistry;
import app.weex.container.WeexNotificationManager;
import app.weex.container.WeexPageHolder;

import event.WeexEventBus;
import event.WeexEventListener;

import logging.Logger;

import log.AppLogger;

import com.alibaba.weex.plugin.loader.WeexPluginContainer;
import com.taobao.weex.InitConfig;
import com.taobao.weex.WXEnvironment;
import com.taobao.weex.WXSDKEngine;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.IWXObject;
import com.taobao.weex.common.WXException;
import com.taobao.weex.common.WXModule;
import com.taobao.weex.ui.component.WXComponent;

import urls.ParsedUrl;

import java.lang.reflect.Method;
import java.util.Map;

import weex.WeexAppInitializer;
import weexlog.WeexLogger;

public class WeexManager {

    /**
     * Looks up loadAdapter by name and invokes it with a null receiver because it is static. Any
     * exception is caught and ignored, so initWeex continues whether or not the registration
     * succeeded.
     */
    public static void loadModuleRegister() {
        try {
            Method method = WXModuleRegister.class.getDeclaredMethod("loadAdapter");
            method.invoke(null);
        } catch (Exception e) {
        }
    }

    public static void initWeex(Application context, InitConfig config, boolean debug) {
        // The debug flag reaches WeexEnv, the SDK log and debuggable flags, and WeexLogger before
        // initialize runs, so engine startup already sees these values.
        WeexEnv.setEnv(debug ? WeexEnv.Env.DEBUG : WeexEnv.Env.PROD);
        WXEnvironment.setOpenDebugLog(debug);
        WXEnvironment.setApkDebugable(debug);
        WeexLogger.setDebug(debug);

        // run init
        WXSDKEngine.initialize(context, config);

        // init native modules
        loadModuleRegister();

        // init plugin
        WeexPluginContainer.loadAll(context);

        WeexAppInitializer.getInstance().init(context);

        // Lifecycle observers must be added on the main thread, so the registration is posted to
        // the main looper. It runs after initWeex returns, even when initWeex itself was called on
        // the main thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                ProcessLifecycleOwner.get().getLifecycle().addObserver(new AppLifecycleObserver());
            }
        });
    }

    public static void setRemoteDebugServer(boolean debugServerConnectable, boolean remoteDebugMode, String host) {
        // the unreplaced placeholder host is ignored
        if (!"DEBUG_SERVER_HOST".equals(host)) {
            WXEnvironment.sDebugServerConnectable = debugServerConnectable;
            WXEnvironment.sRemoteDebugMode = remoteDebugMode;
            WXEnvironment.sRemoteDebugProxyUrl = "ws://" + host + ":8088/debugProxy/native";
        }
    }

    public static void initTracker() {
        // A LogWriter is installed only when Logger.getCount() is zero, so repeated calls add no
        // further writer.
        int count = Logger.getCount();
        if (count == 0) {
            Logger.setup(new Logger.LogWriter());
        }
    }

    public static boolean registerComponent(String type, Class<? extends WXComponent> clz, boolean append) throws WXException {
        return WXSDKEngine.registerComponent(type, clz, append);
    }

    public static void addWeexListener(WeexEventListener listener){
        WeexEventBus.getInstance().addListener(listener);
    }

    public static void registerAdapter(Class<? extends IWXObject> adapter) {
        WeexModuleRegistry.register(adapter);
    }

    public static boolean registerModule(String module, Class<? extends WXModule> clz) throws WXException {
        return WXSDKEngine.registerModule(module, clz);
    }

    public static void addJsCallback(String target, String func, JSCallback callback) {
        // The callback is keyed by both target and function name, while dispatchEvent posts by
        // function name alone.
        WeexNotificationManager.getInstance().registerNativeNotification(target, func, callback);
    }

    public static boolean registerService(final String name, final String script, final Map<String, Object> options) {
        return WXSDKEngine.registerService(name, script, options);
    }

    public static void dispatchEvent(String funcName, String message) {
        WeexNotificationManager.getInstance().postNotification(funcName, message);
    }

    public static void applyRemoteDebug(ParsedUrl parsedUrl) {
        // An invalid URL clears all debug settings and reloads the engine.
        if (!parsedUrl.isValid()) {
            resetDebugConfig();
        } else if (WXEnvironment.sRemoteDebugMode) {
            resetDebugThen(new ResetCallback() {
                @Override
                public void onDone() {
                    applyRemoteDebug(parsedUrl);
                }
            });
        } else {
            // When the APK is not debuggable, a valid URL changes nothing and no reload happens.
            if (WXEnvironment.isApkDebugable()) {
                WXEnvironment.sDebugServerConnectable = true;
                WXEnvironment.sRemoteDebugMode = true;
                WXEnvironment.sRemoteDebugProxyUrl = parsedUrl.getUrl();
                WXSDKEngine.reload();
            }
        }
    }

    public static void setDebugUrl(final String url) {
        applyRemoteDebug(new ParsedUrl(url));
    }

    public static void setDebugUrlThen(final String url, final DebugCallback callback) {
        // The callback runs synchronously after setDebugUrl returns, and a null callback is
        // skipped.
        setDebugUrl(url);
        if (callback != null) {
            callback.onDone();
        }
    }

    public static void resetDebugConfig() {
        // All three fields are cleared before reload, so the reloaded engine starts with remote
        // debugging off.
        WXEnvironment.sDebugServerConnectable = false;
        WXEnvironment.sRemoteDebugMode = false;
        WXEnvironment.sRemoteDebugProxyUrl = null;
        WXSDKEngine.reload();
    }

    public static void resetDebugThen(final ResetCallback callback) {
        resetDebugConfig();
        if (callback != null) {
            callback.onDone();
        }
    }

    public static void clearJsBridge() {
        WeexNotificationManager.getInstance().clear();
    }

    public static void clearContainers() {
        WeexPageHolder.getInstance().clearPage();
    }

    public interface DebugCallback {
        void onDone();
    }

    public interface ResetCallback {
        void onDone();
    }

    /**
     * Each handler acts only while WeexPageHolder holds a page. ON_RESUME and ON_STOP notify the
     * page's bridge that the app moved to the foreground or the background, and the other events
     * only write a log line.
     */
    public static class AppLifecycleObserver implements LifecycleObserver {

        @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
        public void onCreate() {
            if (WeexPageHolder.getInstance().getPage() != null) {
                AppLogger.log(">>>>weex container>>>> app onCreate");
            }
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_START)
        public void onStart() {
            if (WeexPageHolder.getInstance().getPage() != null) {
                AppLogger.log(">>>>weex container>>>> app onStart");
            }
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
        public void onResume() {
            if (WeexPageHolder.getInstance().getPage() != null) {
                WeexPageHolder.getInstance().getPage().getBridge().onAppForeground();
                AppLogger.log(">>>>weex container>>>> app onResume");
            }
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        public void onPause() {
            if (WeexPageHolder.getInstance().getPage() != null) {
                AppLogger.log(">>>>weex container>>>> app onPause");
            }
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
        public void onStop() {
            if (WeexPageHolder.getInstance().getPage() != null) {
                WeexPageHolder.getInstance().getPage().getBridge().onAppBackground();
                AppLogger.log(">>>>weex container>>>> app onStop");
            }
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        public void onDestroy() {
            if (WeexPageHolder.getInstance().getPage() != null) {
                AppLogger.log(">>>>weex container>>>> app onDestroy");
            }
        }
    }
}
