/*
 * Sets up the H5 web container from a Builder: the constructor fixes the global environment, and
 * init loads default plugins, applies the session config, stores the URL and resource filters and
 * app name in static fields, names the JS bridge, then on the main thread registers a process
 * lifecycle observer and fires the init callbacks. The static helpers read those filters or
 * delegate to H5EventManager and WebStorage, so they act on shared process state rather than on
 * one instance. The observer forwards app background and foreground changes to the held web view
 * when one exists.
 */
package com.brisatix.webview;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.WebStorage;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import app.webview.BridgeManager;
import app.webview.PluginLoader;
import app.webview.SessionHolder;
import app.webview.WebViewHolder;
import app.webview.client.H5EventManager;
import app.webview.client.ResponseCallback;
import app.jsbridge.JsBridge2;

import logging.Logger;

import app.log.WebLogger;

import webfilter.ResourceFilter;
import webfilter.UrlFilter;

import util.Checks;

public class H5Manager {
    /**
     * Replaced in init by the builder's app name, which stays null unless setAppName was called.
     */
    public static String appName="app";
    public final Builder builder;

    public final Application application;
    /**
     * Static and set in init; a null filter lets every URL or resource through in allowUrl and
     * allowResource.
     */
    public static UrlFilter urlFilter;
    public static ResourceFilter resourceFilter;

    public H5Manager(Builder builder) {
        this.application = builder.application;
        this.builder = builder;
        // A debug builder maps to DEBUG and any other to PROD, which sets H5Env.debug for the
        // whole process.
        H5Env.setEnv(builder.debug ? H5Env.Env.DEBUG : H5Env.Env.PROD);
    }

    public void init(final InitCallback listener) {
        initModules();
        if (builder.moduleConfig != null) {
            BridgeManager.getInstance().updateSession(builder.moduleConfig);
        }
        urlFilter=builder.urlFilter;
        resourceFilter=builder.resourceFilter;
        // The builder's traceId doubles as the JS bridge name; build has already rejected an empty
        // one.
        JsBridge2.setBridgeName(builder.traceId);
        appName=builder.appName;
        // Posted to the main looper because lifecycle observers must be added on the main thread;
        // the callbacks therefore run later on that thread, and onViewInitFinished is always
        // reported as successful.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                ProcessLifecycleOwner.get().getLifecycle().addObserver(new AppLifecycleObserver());
                if (listener != null) {
                    listener.onCoreInitFinished();
                    listener.onViewInitFinished(true);
                }
            }
        });
    }

    public final void initModules() {
        // A failure loading plugins is logged and swallowed, so init carries on without them.
        try {
            PluginLoader.loadDefaultPlugins(application);
        } catch (Exception e) {
            WebLogger.error(e, ">>>>h5 container>>>> %s", "configModules: ");
        }

    }

    public static void flushBridge(){
        H5EventManager.getInstance().clearAll();
    }

    public static void clearWebStorage(){
        try {
            // Any Throwable is caught and printed, so callers never see a failure here.
            WebStorage.getInstance().deleteAllData();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static boolean allowUrl(String url){
        if(urlFilter==null) return true;
        return urlFilter.isAllowed(url);
    }

    public static boolean allowResource(String url){
        if(resourceFilter==null)  return true;
        return resourceFilter.isAllowed(url);
    }

    public static boolean invokeBridge(String bridgeName,String url){
        // True when H5EventManager has a listener for this bridge name and URL.
        return  H5EventManager.getInstance().hasListener(bridgeName,url);
    }

    public interface InitCallback{
        /*核心模块初始化完成*/
        void  onCoreInitFinished();

        void  onViewInitFinished(boolean successful);
    }
    /**
     * Non-static inner class; each handler does nothing when WebViewHolder holds no web view.
     */
    public class AppLifecycleObserver implements LifecycleObserver{

        @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
        public void onCreate(){
            if(WebViewHolder.getInstance().getWebView()!=null) WebLogger.info(">>>>h5 container>>>> app onCreate");
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        public void onDestroy(){
            if(WebViewHolder.getInstance().getWebView()!=null) WebLogger.info(">>>>h5 container>>>> app onDestroy");
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        public void onPause(){
            if(WebViewHolder.getInstance().getWebView()!=null) WebLogger.info(">>>>h5 container>>>> app onPause");
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
        public void onResume(){
            // Resume is the point where the web view is told the app came to the foreground.
            if(WebViewHolder.getInstance().getWebView()!=null) {
                WebViewHolder.getInstance().getWebView().onAppForeground();
                WebLogger.info(">>>>h5 container>>>> app onResume");
            }
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_START)
        public void onStart(){
            if(WebViewHolder.getInstance().getWebView()!=null) WebLogger.info(">>>>h5 container>>>> app onStart");
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
        public void onStop(){
            // Stop, not pause, is the point where the web view is told the app went to the
            // background.
            if(WebViewHolder.getInstance().getWebView()!=null) {
                WebViewHolder.getInstance().getWebView().onAppBackground();
                WebLogger.info(">>>>h5 container>>>> app onStop");
            }
        }

    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {

        /**
         * Defaults to "BrisatixJSBridge"; build rejects a null or empty value.
         */
        public String traceId="BrisatixJSBridge";

        public String appName;

        public Application application;

        public boolean debug;

        public UrlFilter urlFilter;

        public ResourceFilter resourceFilter;

        public SessionHolder moduleConfig;

        public Builder setAppName(String appName) {
            this.appName = appName;
            return this;
        }

        public Builder() {
        }

        public Builder setTraceId(String traceId) {
            this.traceId = traceId;
            return this;
        }

        public Builder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder setUrlFilter(UrlFilter urlFilter) {
            this.urlFilter = urlFilter;
            return this;
        }
        public Builder setResourceFilter(ResourceFilter resourceFilter) {
            this.resourceFilter = resourceFilter;
            return this;
        }


        public Builder setModuleConfig(SessionHolder moduleConfig) {
            this.moduleConfig = moduleConfig;
            return this;
        }

        public H5Manager build(Application application) {
            // Both checks run before anything is stored; the application passed here replaces any
            // set earlier on the builder.
            Checks.checkArgument(application != null, "application could not be null");
            Checks.checkArgument(!TextUtils.isEmpty(traceId),"traceId must be set");
            this.application = application;
            return new H5Manager(this);
        }
    }

    public static void initLogging(){
        // Adds the default writer only when no config exists, so repeated calls add no duplicates.
        if (Logger.getConfigCount() == 0) {
            Logger.addConfig(new Logger.LogWriter());
        }
    }

    public static void registerHandler(String traceId,String name,ResponseCallback response){
        // Handlers are keyed by traceId and name; the unregisterHandler overloads remove one name
        // or every handler under a traceId.
        H5EventManager.getInstance().registerNativeEvent(traceId,name,response);
    }

    public static void unregisterHandler(String traceId){
        H5EventManager.getInstance().removeNativeInstance(traceId);
    }

    public static void unregisterHandler(String traceId,String name){
        H5EventManager.getInstance().removeNativeEvent(traceId,name);
    }

    public static void sendEvent(String name,Object params){
        // Passes the event name and params to H5EventManager with null as the last argument.
        H5EventManager.getInstance().dispatchEvent(name,params,null);
    }



}
