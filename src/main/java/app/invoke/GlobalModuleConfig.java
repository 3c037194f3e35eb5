/*
 * Keeps one process-wide set of the fourteen host handlers so module code can reach them through
 * getInstance() without holding a ModuleConfig. ModuleManager.init fills it by passing the
 * caller's ModuleConfig to copyFrom. Until then, or when init receives a null config, every getter
 * returns null unless a field was assigned directly. Each getter only reads its field, and the
 * fields are public, so any code can also replace a single handler.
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

public class GlobalModuleConfig {

    /**
     * Public and not final, so code can read or reassign it without going through getInstance.
     */
    public static GlobalModuleConfig INSTANCE;

    /**
     * Builds the instance on the first call and returns that same object afterwards. The field
     * stays null until this method runs.
     */
    public static GlobalModuleConfig getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new GlobalModuleConfig();
        }
        return INSTANCE;
    }

    /**
     * Each field below is set only by copyFrom or by direct assignment. Nothing checks for null,
     * so a caller must cope with a handler the host never supplied.
     */
    public UserHandler hostCallback;          // hostCallback
    public DataHandler messageSink;           // messageSink
    public HttpClient navigator;              // navigator
    public ImageLoader resourceProvider;      // resourceProvider
    public ContextHandler cacheStore;         // cacheStore
    public StorageHandler eventDispatcher;          // eventDispatcher
    public ContextMethodHandler requestQueue;          // requestQueue
    public StringListSource activityTracker;       // activityTracker
    public ActionHandler permissionGate;      // permissionGate
    public PageHandler moduleRegistry;      // moduleRegistry
    public EventHandler menuHandler;          // menuHandler
    public JsBridgeHandler pageFactory;           // pageFactory
    public MethodHandler sessionProvider;        // sessionProvider
    public EventSender jsonCodec;             // jsonCodec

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

    public DataHandler getMessageSink() {
        return messageSink;
    }

    public StorageHandler getEventDispatcher() {
        return eventDispatcher;
    }

    public EventSender getJsonCodec() {
        return jsonCodec;
    }

    public PageHandler getModuleRegistry() {
        return moduleRegistry;
    }

    public UserHandler getHostCallback() {
        return hostCallback;
    }

    public ContextHandler getCacheStore() {
        return cacheStore;
    }

    public ContextMethodHandler getRequestQueue() {
        return requestQueue;
    }

    /**
     * Overwrites all fourteen fields on every call, including with null wherever the config left a
     * handler unset. A second call therefore replaces the whole set rather than merging with it.
     * Only references are copied, so this object and the config share the same handler objects.
     */
    public void copyFrom(ModuleConfig config) {
        this.hostCallback = config.getHostCallback();
        this.messageSink = config.getMessageSink();
        this.navigator = config.getNavigator();
        this.resourceProvider = config.getResourceProvider();
        this.cacheStore = config.getCacheStore();
        this.eventDispatcher = config.getEventDispatcher();
        this.requestQueue = config.getRequestQueue();
        this.activityTracker = config.getActivityTracker();
        this.permissionGate = config.getPermissionGate();
        this.moduleRegistry = config.getModuleRegistry();
        this.menuHandler = config.getMenuHandler();
        this.pageFactory = config.getPageFactory();
        this.sessionProvider = config.getSessionProvider();
        this.jsonCodec = config.getJsonCodec();
    }
}
