/*
 * Carries the fourteen host handlers that ModuleManager.init passes to
 * GlobalModuleConfig.copyFrom. Values are usually gathered with the nested Builder: each setter
 * stores one reference and returns the builder for chaining, and build() copies those references
 * into a new ModuleConfig. A handler that is never set stays null in both the builder and the
 * result, and nothing here checks that the set is complete. The fields are public, so a config can
 * still be filled in or changed after it is built.
 */
package app.invoke;

import plugin.ActionHandler;
import plugin.ContextHandler;
import plugin.ContextMethodHandler;
import plugin.DataHandler;
import plugin.EventHandler;
import plugin.EventSender;
import plugin.HttpClient;
import plugin.ImageLoader;
import plugin.JsBridgeHandler;
import plugin.MethodHandler;
import plugin.PageHandler;
import plugin.StorageHandler;
import plugin.StringListSource;
import plugin.UserHandler;

public class ModuleConfig {

    /**
     * These fields are declared in a different order from GlobalModuleConfig and the builder.
     * Copying goes by name through the getters, so the order has no effect.
     */
    public UserHandler hostCallback;
    public DataHandler messageSink;
    public StorageHandler eventDispatcher;
    public EventSender jsonCodec;
    public PageHandler moduleRegistry;
    public HttpClient navigator;
    public ImageLoader resourceProvider;
    public StringListSource activityTracker;
    public EventHandler menuHandler;
    public MethodHandler sessionProvider;
    public ActionHandler permissionGate;
    public ContextHandler cacheStore;
    public ContextMethodHandler requestQueue;
    public JsBridgeHandler pageFactory;

    /**
     * Each getter only returns its field. GlobalModuleConfig.copyFrom reads every one of them, so
     * adding a handler means adding it here, in the builder and its build(), and in copyFrom.
     */
    public StringListSource getActivityTracker() {
        return activityTracker;
    }

    public JsBridgeHandler getPageFactory() {
        return pageFactory;
    }

    public HttpClient getNavigator() {
        return navigator;
    }

    public ImageLoader getResourceProvider() {
        return resourceProvider;
    }

    public EventHandler getMenuHandler() {
        return menuHandler;
    }

    public MethodHandler getSessionProvider() {
        return sessionProvider;
    }

    public ActionHandler getPermissionGate() {
        return permissionGate;
    }

    public ContextHandler getCacheStore() {
        return cacheStore;
    }

    public ContextMethodHandler getRequestQueue() {
        return requestQueue;
    }

    public DataHandler getMessageSink() {
        return messageSink;
    }

    public StorageHandler getEventDispatcher() {
        return eventDispatcher;
    }

    public EventSender getJsonCodec() {
        return jsonCodec;
    }

    public UserHandler getHostCallback() {
        return hostCallback;
    }

    public PageHandler getModuleRegistry() {
        return moduleRegistry;
    }

    /**
     * A config built this way has every handler null. init still accepts it and copies those nulls
     * into GlobalModuleConfig.
     */
    public ModuleConfig() {
    }

    /**
     * Mutable accumulator: calling a setter twice keeps the last value, and passing null clears a
     * value set earlier.
     */
    public static class Builder {

        public UserHandler hostCallback;
        public DataHandler messageSink;
        public StorageHandler eventDispatcher;
        public EventSender jsonCodec;
        public PageHandler moduleRegistry;
        public HttpClient navigator;
        public ImageLoader resourceProvider;
        public EventHandler menuHandler;
        public MethodHandler sessionProvider;
        public ActionHandler permissionGate;
        public ContextHandler cacheStore;
        public ContextMethodHandler requestQueue;
        public JsBridgeHandler pageFactory;
        public StringListSource activityTracker;

        /**
         * Every setter returns this, so calls chain, for example new
         * Builder().setNavigator(n).setJsonCodec(c).build() yields a config with only those two
         * handlers non-null.
         */
        public Builder setActivityTracker(StringListSource activityTracker) {
            this.activityTracker = activityTracker;
            return this;
        }

        public Builder setPageFactory(JsBridgeHandler pageFactory) {
            this.pageFactory = pageFactory;
            return this;
        }

        public Builder setNavigator(HttpClient navigator) {
            this.navigator = navigator;
            return this;
        }

        public Builder setResourceProvider(ImageLoader resourceProvider) {
            this.resourceProvider = resourceProvider;
            return this;
        }

        public Builder setMenuHandler(EventHandler menuHandler) {
            this.menuHandler = menuHandler;
            return this;
        }

        public Builder setSessionProvider(MethodHandler sessionProvider) {
            this.sessionProvider = sessionProvider;
            return this;
        }

        public Builder setPermissionGate(ActionHandler permissionGate) {
            this.permissionGate = permissionGate;
            return this;
        }

        public Builder setMessageSink(DataHandler messageSink) {
            this.messageSink = messageSink;
            return this;
        }

        public Builder setEventDispatcher(StorageHandler eventDispatcher) {
            this.eventDispatcher = eventDispatcher;
            return this;
        }

        public Builder setJsonCodec(EventSender jsonCodec) {
            this.jsonCodec = jsonCodec;
            return this;
        }

        public Builder setModuleRegistry(PageHandler moduleRegistry) {
            this.moduleRegistry = moduleRegistry;
            return this;
        }

        public Builder setHostCallback(UserHandler hostCallback) {
            this.hostCallback = hostCallback;
            return this;
        }

        public Builder setCacheStore(ContextHandler cacheStore) {
            this.cacheStore = cacheStore;
            return this;
        }

        public Builder setRequestQueue(ContextMethodHandler requestQueue) {
            this.requestQueue = requestQueue;
            return this;
        }

        /**
         * Each call creates a fresh config and copies the current references into it. Setter calls
         * made afterwards do not change configs already built, and one builder can produce several
         * independent configs.
         */
        public ModuleConfig build() {
            ModuleConfig config = new ModuleConfig();
            config.hostCallback = this.hostCallback;
            config.messageSink = this.messageSink;
            config.navigator = this.navigator;
            config.resourceProvider = this.resourceProvider;
            config.cacheStore = this.cacheStore;
            config.eventDispatcher = this.eventDispatcher;
            config.requestQueue = this.requestQueue;
            config.activityTracker = this.activityTracker;
            config.permissionGate = this.permissionGate;
            config.moduleRegistry = this.moduleRegistry;
            config.menuHandler = this.menuHandler;
            config.pageFactory = this.pageFactory;
            config.sessionProvider = this.sessionProvider;
            config.jsonCodec = this.jsonCodec;
            return config;
        }
    }
}
