/*
 * Registers native modules and static bridge methods, creates module instances on demand, calls
 * their methods by name, and forwards activity events to them. Module factories go into
 * nativeModules, either from plugin metadata read at init or through the register methods, which
 * queue the insert on ModuleBridge's thread. Static methods marked with BridgeMethod go into
 * methodInvokers. A module call looks up the factory, uses a shared instance from moduleInstances
 * if one exists and otherwise one scoped to the caller's instance id, then runs the named method
 * through the factory's invoker. The dispatch methods walk the scoped modules of one id, and
 * unregisterScope drops them.
 */
package app.invoke;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.view.Menu;

import app.bridge3.BridgeMethod;
import app.bridge.JsModuleRegistry;
import app.bridge.NotificationCenter;

import com.brisatix.app.WSModuleRegister;
import com.brisatix.app.model.BrisatixError;
import com.brisatix.app.module.WSBaseModule;
import com.brisatix.app.module.WSModule;

import adapter.AdapterModule;
import callback.InvokeCallback;
import bridge.MethodInvoker;
import invoke.ModuleFactory;
import invoke.NativeModuleEntry;
import invoke.ReflectiveMethodInvoker;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import logging.Logger;
import app.module.TypeModuleFactory;
import text.StringUtils;

public class ModuleManager {

    /**
     * Keyed by module name. This is the only place module calls look for a factory, and
     * putNativeModule keeps the first factory stored under a name.
     */
    public static volatile ConcurrentMap<String, NativeModuleEntry> nativeModules = new ConcurrentHashMap<>(); // 接口定义
    /**
     * Static bridge methods keyed by alias or Java method name. extractModuleMethods fills it, and
     * invokeMethodByName runs these methods without any module instance.
     */
    public static ConcurrentMap<String, MethodInvoker> methodInvokers = new ConcurrentHashMap<>(); // 接口调用反射
    /**
     * Instances shared by every instance id, built at registration only when shouldCreateInstance
     * is true. getOrCreateModule checks this map before the scoped maps.
     */
    public static ConcurrentMap<String, WSModule> moduleInstances = new ConcurrentHashMap<>();    // 接口调用实例化

    /**
     * Activity callbacks keyed by instance id. invokeModuleWithCallback hands the matching
     * callback to the module it is about to call.
     */
    public static volatile ConcurrentHashMap<String, ModuleActivityCallback> activityListeners = new ConcurrentHashMap<>();
    /**
     * Maps instance id to a map of module name to module, one inner map per activity.
     * getOrCreateModule creates the inner maps when first needed, and releaseScopedModules removes
     * them.
     */
    public static Map<String, Map<String, WSModule>> scopedModules = new ConcurrentHashMap<>();

    /**
     * Returns the live map itself through a raw type, not a copy. registerModuleFactory uses it
     * for its duplicate-name check.
     */
    public static ConcurrentMap getNativeModules() {
        return nativeModules;
    }

    public static ConcurrentMap getModuleInstances() {
        return moduleInstances;
    }

    public static void initDispatcher() {
        NotificationCenter.getInstance().clear();
    }

    /**
     * Any exception is swallowed so that init carries on, including when loadAdapter cannot be
     * found or throws. The method is invoked with a null target, so it has to be static.
     */
    public static void loadModulePlugins(Application application) {
        try {
            PluginLoader.loadPlugins(application);
            Class<?> aClass = WSModuleRegister.class;
            @SuppressLint("PrivateApi")
            Method m = aClass.getDeclaredMethod("loadAdapter");
            m.invoke(null);
        } catch (Exception ignore) {

        }
    }

    /**
     * Sets the switch from the debug flag and loads plugins before copying the config. Plugin
     * registration is only queued on the bridge thread, so plugin modules may not be in
     * nativeModules yet when this method returns.
     */
    public static void init(Application app, ModuleConfig config, boolean debug) {
        ModuleSwitch.setEnabled(debug);
        loadModulePlugins(app);
        if (config != null) {
            GlobalModuleConfig.getInstance().copyFrom(config);
        }

    }

    /**
     * A second callback registered with the same id replaces the first one.
     */
    public static void registerActivityListener(ModuleActivityCallback callback) {
        activityListeners.put(callback.getInstanceId(), callback);
    }

    public static void unregisterScope(String instanceId) {
        activityListeners.remove(instanceId);
        releaseScopedModules(instanceId);
    }

    /**
     * Removes the whole inner map for this scope, releasing every scoped module created under the
     * id. A later call with the same id builds fresh instances.
     */
    public static void releaseScopedModules(String scopeId) {
        Map<String, WSModule> scoped = scopedModules.remove(scopeId);
        if (scoped != null) {
            scoped.size();
        }
    }

    /**
     * A shared instance wins: if moduleInstances holds the name, that object is returned for every
     * id and no scoped map is touched. Otherwise the id's inner map is found or created while
     * holding the lock on scopedModules, so two threads cannot install different maps for one id.
     * For example, id "3" calling module "m" builds scopedModules["3"]["m"] once and reuses it on
     * later calls, while id "4" gets its own instance. A failed build is logged, returns null and
     * caches nothing, so the next call tries again.
     */
    public static WSModule getOrCreateModule(String instanceId, String moduleName, ModuleFactory factory) {
        WSModule module = moduleInstances.get(moduleName); // shared instance first
        if (module == null) {
            Map<String, WSModule> scoped;
            synchronized (scopedModules) {
                scoped = scopedModules.get(instanceId);
                if (scoped == null) {
                    scoped = new ConcurrentHashMap<>();
                    scopedModules.put(instanceId, scoped);
                }
            }
            module = scoped.get(moduleName);
            if (module == null) {
                try {
                    module = factory.buildInstance();
                    module.setModuleName(moduleName);
                } catch (Exception e) {
                    Logger.debug(moduleName + " module build instance failed.", e);
                    return null;
                }
                scoped.put(moduleName, module);
            }
        }
        return module;
    }


    /**
     * 接口调用 *
     */

    // 检查给定的 moduleName 是否在 nativeModules 中
    public static boolean hasNativeModule(String moduleName) {
        // Checks the name only. A registered name becomes visible here only once the queued
        // registration has run on the bridge thread.
        return nativeModules.containsKey(moduleName);
    }

    /**
     * 调用方法
     *
     * @return 方法的返回值
     * @brief Invoke marked method of module.
     * @param context    上下文
     * @param moduleName 模块名
     * @param methodName 方法的名
     */
    public static Object invokeModule(Context context, String instanceId, String moduleName, String methodName) throws Exception {
        // Passes no arguments and no callback, so a missing module or method shows up only as a
        // null result.
        return invokeModuleWithoutArgs(context, instanceId, moduleName, methodName, null);
    }

    /**
     * 方法调用
     *
     * @param context    上下文
     * @param moduleName 模块名
     * @param methodName 方法名定义
     * @param args       参数
     * @return 结果
     * @throws Exception 出现异常
     */
    public static Object invokeModuleWithArgs(Context context, String instanceId, String moduleName, String methodName, Object args) throws Exception {
        return invokeModuleWithCallback(context, instanceId, moduleName, methodName, args, null);
    }

    /**
     * 方法调用
     *
     * @param context    上下文
     * @param moduleName 模块名
     * @param methodName 方法名
     * @param args       参数
     * @param callback   回调
     * @return 结果
     * @throws Exception 异常
     */
    public static Object invokeModuleWithCallback(Context context, String instanceId, String moduleName, String methodName, Object args, InvokeCallback callback) throws Exception {
        // A null context ends the call with null, and the callback is not told even when one was
        // given.
        if (context == null) {
            // 打印错误
            Logger.debug("[WSModuleManager] context is not null.");
            return null;
        }

        ModuleFactory factory = null;
        if (hasNativeModule(moduleName)) {
            factory = nativeModules.get(moduleName).factory;
        }

        // Unknown module: the callback, if any, receives an error naming the module, and the
        // result is null.
        if (factory == null) {
            if (callback != null) {
                callback.onError(BrisatixError.apply("未找到模块：" + moduleName));
            }
            Logger.debug("[WSModuleManager] module factory not found.");
            return null;
        }

        WSModule module = getOrCreateModule(instanceId, moduleName, factory);
        // Null here means building the instance failed. That was already logged, and the callback
        // is not told.
        if (module == null) {
            return null;
        }

        // Hands the module the callback registered for this id, or null if none is registered. The
        // value is overwritten on every call, so a shared instance holds whichever caller's
        // callback came last.
        module.mWSModuleInstance = activityListeners.get(instanceId);

        // Methods are looked up per module through its factory. A found invoker's return value
        // becomes the result; otherwise the callback gets an error naming the method and the
        // result is null.
        MethodInvoker invoker = factory.getMethodInvoker(methodName);
        if (invoker != null) {
            return invoke.MethodInvoker.invokeMethod(context, module, invoker, args, callback);
        } else {
            if (callback != null) {
                callback.onError(BrisatixError.apply("未找到模块方法：" + methodName));
            }
        }
        return null;
    }

    /**
     * 无参数的方法调用
     */
    public static Object invokeModuleWithoutArgs(Context context, String instanceId, String moduleName, String methodName, InvokeCallback callback) throws Exception {
        return invokeModuleWithCallback(context, instanceId, moduleName, methodName, null, callback);
    }

    /**
     * Runs a static method registered by extractModuleMethods, passing null as the module because
     * no instance is involved. An unknown name reports an error to the callback and returns null.
     */
    public static Object invokeMethodByName(Context context, String methodName, Map<String, Object> args, InvokeCallback callback) throws Exception {
        // 判断methodName 是否为存在
        if (methodInvokers.containsKey(methodName)) {
            // 获取
            MethodInvoker methodInvoker = methodInvokers.get(methodName);
            if (methodInvoker != null) {
                return invoke.MethodInvoker.invokeMethod(context, null, methodInvoker, args, callback);
            }
        } else {
            if (callback != null) {
                callback.onError(BrisatixError.apply("未找到模块方法：" + methodName));
            }
        }
        return null;
    }

    /**
     * Returns the onActivityBack result of the first non-null module in the scoped map's iteration
     * order, and later modules are never asked. Returns false when the id has no scoped modules.
     */
    public static boolean dispatchActivityBack(String instanceId) {
        Map<String, WSModule> scoped = scopedModules.get(instanceId);
        if (scoped ==null) {
            return false;
        }
        for (String moduleName : scoped.keySet()) {
            WSModule module = scoped.get(moduleName);
            if (module != null) {
                return module.onActivityBack();
            } else {
                Logger.warn("onActivityCreate can not find the " + moduleName + " module");
            }
        }
        return false;
    }

    /**
     * All the dispatch methods follow one pattern. If the id has no scoped map, no module ever ran
     * under it and nothing is called. Otherwise every module in the map receives the event in
     * iteration order. Shared instances in moduleInstances are never reached this way.
     */
    public static void dispatchActivityCreate(String instanceId) {
        Map<String, WSModule> scoped = scopedModules.get(instanceId);
        if (scoped ==null) {
            return;
        }
        for (String moduleName : scoped.keySet()) {
            WSModule module = scoped.get(moduleName);
            if (module != null) {
                module.onActivityCreate();
            } else {
                Logger.warn("onActivityCreate can not find the " + moduleName + " module");
            }
        }
    }

    /**
     * Leaves the modules in place; ModuleActivityCallback.onActivityDestroy calls unregisterScope
     * right after this returns.
     */
    public static void dispatchActivityDestroy(String instanceId) {
        Map<String, WSModule> scoped = scopedModules.get(instanceId);
        if (scoped ==null) {
            return;
        }
        for (String moduleName : scoped.keySet()) {
            WSModule module = scoped.get(moduleName);
            if (module != null) {
                module.onActivityDestroy();
            } else {
                Logger.warn("onActivityDestroy can not find the " + moduleName + " module");
            }
        }
    }

    public static void dispatchActivityPause(String instanceId) {
        Map<String, WSModule> scoped = scopedModules.get(instanceId);
        if (scoped ==null) {
            return;
        }
        for (String moduleName : scoped.keySet()) {
            WSModule module = scoped.get(moduleName);
            if (module != null) {
                module.onActivityPause();
            } else {
                Logger.warn("onActivityPause can not find the " + moduleName + " module");
            }
        }
    }

    /**
     * Every scoped module receives every result, so each one must check requestCode to pick out
     * its own.
     */
    public static void dispatchActivityResult(String instanceId, int requestCode, int resultCode, Intent data) {
        Map<String, WSModule> scoped = scopedModules.get(instanceId);
        if (scoped ==null) {
            return;
        }
        for (String moduleName : scoped.keySet()) {
            WSModule module = scoped.get(moduleName);
            if (module != null) {
                module.onActivityResult(requestCode, resultCode, data);
            } else {
                Logger.warn("onActivityResult can not find the " + moduleName + " module");
            }
        }
    }

    public static void dispatchActivityResume(String instanceId) {
        Map<String, WSModule> scoped = scopedModules.get(instanceId);
        if (scoped ==null) {
            return;
        }
        for (String moduleName : scoped.keySet()) {
            WSModule module = scoped.get(moduleName);
            if (module != null) {
                module.onActivityResume();
            } else {
                Logger.warn("onActivityResume can not find the " + moduleName + " module");
            }
        }
    }

    public static void dispatchActivityStart(String instanceId) {
        Map<String, WSModule> scoped = scopedModules.get(instanceId);
        if (scoped ==null) {
            return;
        }
        for (String moduleName : scoped.keySet()) {
            WSModule module = scoped.get(moduleName);
            if (module != null) {
                module.onActivityStart();
            } else {
                Logger.warn("onActivityStart can not find the " + moduleName + " module");
            }
        }
    }

    public static void dispatchActivityStop(String instanceId) {
        Map<String, WSModule> scoped = scopedModules.get(instanceId);
        if (scoped ==null) {
            return;
        }
        for (String moduleName : scoped.keySet()) {
            WSModule module = scoped.get(moduleName);
            if (module != null) {
                module.onActivityStop();
            } else {
                Logger.warn("onActivityStop can not find the " + moduleName + " module");
            }
        }
    }

    /**
     * All modules may add items to the same menu. Their return values are ignored, and this method
     * always returns false.
     */
    public static boolean dispatchCreateOptionsMenu(String instanceId, Menu menu) {
        Map<String, WSModule> scoped = scopedModules.get(instanceId);
        if (scoped ==null) {
            return false;
        }
        for (String moduleName : scoped.keySet()) {
            WSModule module = scoped.get(moduleName);
            if (module != null) {
                module.onCreateOptionsMenu(menu);
            } else {
                Logger.warn("onActivityResult can not find the " + moduleName + " module");
            }
        }
        return false;
    }

    /**
     * Every scoped module receives every permission result, whichever module made the request.
     */
    public static void dispatchRequestPermissionsResult(String instanceId, int requestCode, String[] permissions, int[] grantResults) {
        Map<String, WSModule> scoped = scopedModules.get(instanceId);
        if (scoped ==null) {
            return;
        }
        for (String moduleName : scoped.keySet()) {
            WSModule module = scoped.get(moduleName);
            if (module != null) {
                module.onRequestPermissionsResult(requestCode, permissions, grantResults);
            } else {
                Logger.warn("onActivityResult can not find the " + moduleName + " module");
            }
        }
    }

    /**
     * Plants a debug tree only when none is planted yet, so repeated calls do not duplicate log
     * output.
     */
    public static void initLogger() {
        if (timber.log.Timber.treeCount() == 0) {
            timber.log.Timber.plant(new timber.log.Timber.DebugTree());
        }
    }


    /**
     * Adapter classes go to JsModuleRegistry rather than nativeModules, so invokeModule cannot
     * reach them.
     */
    public static void registerAdapterClass(Class<? extends AdapterModule> aClass) {
        JsModuleRegistry.registerModule(aClass);
    }

    /**
     * Registers only the class's static bridge methods into methodInvokers. Returns false only for
     * a null class.
     */
    public static boolean registerModuleClass(Class<? extends WSBaseModule> moduleClass) {
        return moduleClass != null && extractModuleMethods(moduleClass);
    }

    /**
     * No instance is built at registration; each instance id gets its own instance on its first
     * call.
     */
    public static boolean registerModule(final String moduleName, final Class<? extends WSBaseModule> moduleClass) {
        return moduleClass != null && registerModuleFactory(moduleName, new TypeModuleFactory<>(moduleClass), false);
    }

    /**
     * When shouldCreateInstance is true, one shared instance is built on the bridge thread and
     * used for every instance id.
     */
    public static boolean registerModuleWithInstance(final String moduleName, final Class<? extends WSBaseModule> moduleClass, final boolean shouldCreateInstance) {
        return moduleClass != null && registerModuleFactory(moduleName, new TypeModuleFactory<>(moduleClass), shouldCreateInstance);
    }

    /**
     * Returns true as soon as the work is queued, before the factory is stored. A duplicate name
     * is only logged: putNativeModule keeps the first factory, and a shared instance is built only
     * if none exists under that name yet. If building that instance fails, the error is logged and
     * the module stays registered, so calls fall back to scoped instances.
     */
    public static boolean registerModuleFactory(final String moduleName, final ModuleFactory factory, final boolean shouldCreateInstance) {
        if (moduleName == null || factory == null) {
            return false;
        }

        ModuleBridge.getInstance().post(new Runnable() {
            @Override
            public void run() {
                if (getNativeModules() != null && getNativeModules().containsKey(moduleName)) {
                    Logger.debug("WSModuleManager Duplicate the Module name: " + moduleName);
                }
                registerNativeModuleFactory(moduleName, factory);
                if (shouldCreateInstance && !getModuleInstances().containsKey(moduleName)) {
                    try {
                        WSModule module = factory.buildInstance();
                        module.setModuleName(moduleName);
                        getModuleInstances().put(moduleName, module);
                    } catch (Exception e) {
                        Logger.error(e, moduleName + " class must have a default constructor without params. ");
                    }
                }

            }
        });
        return true;
    }


    public static boolean registerNativeModuleFactory(String moduleName, ModuleFactory factory) {
        return putNativeModule(moduleName, factory);
    }

    /**
     * The first factory stored under a name wins, and later ones are ignored. Even so, this method
     * returns true for any non-null factory.
     */
    public static boolean putNativeModule(String moduleName, ModuleFactory factory) {
        if (factory == null) {
            return false;
        }
        try {
            if (!nativeModules.containsKey(moduleName)) {
                nativeModules.put(moduleName, new NativeModuleEntry(factory));
            }
        } catch (ArrayStoreException e) {
            e.printStackTrace();
            Logger.debug("[WSModuleManager] registerNativeModule Error " + "moduleName:" + moduleName + " Error:" + e.toString());
        }
        return true;
    }

    /**
     * getMethods covers public methods, inherited ones included. An alias of "_" means the Java
     * method name is used, so a method share registers as "share", while alias "doShare" registers
     * it as "doShare". The modifier test is exact equality: public static (1|8 = 9) passes, but
     * public static final (0x19) is skipped. A name that is already taken keeps its first method.
     * Errors are logged and the method still returns true.
     */
    public static boolean extractModuleMethods(Class aClass) {
        try {
            for (Method method : aClass.getMethods()) {
                BridgeMethod annotation = method.getAnnotation(BridgeMethod.class);
                if (annotation == null) {
                    continue;
                }
                String name;
                if ("_".equals(annotation.alias())) {
                    name = method.getName();
                } else {
                    name = annotation.alias();
                }
                boolean isPublicExpected = method.getModifiers() == (Modifier.STATIC | Modifier.PUBLIC);
                if (isPublicExpected && !StringUtils.isEmpty(name) && !methodInvokers.containsKey(name)) {
                    // The annotation's uiThread value is passed to the invoker unchanged.
                    ReflectiveMethodInvoker invoker = new ReflectiveMethodInvoker(method, annotation.uiThread());
                    methodInvokers.put(name, invoker);
                    Logger.debug("[WSModuleManager] register method name >>> %s", name);
                }
            }
        } catch (Throwable e) {
            Logger.debug("[WSModuleManager] extractMethodNames:", e);
        }
        return true;
    }

}
