/*
 * Keeps a static table from method name to reflected Method, filled by scanning module classes,
 * and calls those methods by name with positional arguments. A method is taken only when it has
 * @JSMethod, its modifiers equal 9, its first parameter is WeexPageHost and its name is not
 * already in the table. The invoke helpers build a list, usually host, argument and callback in
 * that order. invokeMethod passes that list to Method.invoke with a null receiver. A missing name
 * or a reflection failure is reported to the callback as a WeexResponse error when a callback is
 * given.
 */
package app.weex.container;

import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.IWXObject;
import com.brisatix.weex.model.WeexResponse;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import log.AppLogger;

public class WeexModuleRegistry {


    /**
     * Keyed by name alone, so two methods with the same name cannot both be registered.
     */
    public static HashMap<String, Method> registeredMethods = new HashMap<>();
    /**
     * 注册模块
     *
     * @param clazz 模块类
     */
    public static void registerModule(Class<? extends IWXObject> clazz) {
        try {
            // Scan errors are printed and swallowed, so the table is unchanged.
            registeredMethods.putAll(scanJsMethods(clazz));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void register(Class<? extends IWXObject> clazz) {
        registerModule(clazz);
    }

    public static HashMap<String, Method> scanJsMethods(Class jsModuleClz) {
        HashMap<String, Method> jsMethodMap = new HashMap<>();
        for (Method method : jsModuleClz.getDeclaredMethods()) {
            JSMethod jsAnnotation = method.getAnnotation(JSMethod.class);
            int modifier = method.getModifiers();
            // The whole modifier value must equal 9 exactly; any other set of modifiers excludes
            // the method.
            if (jsAnnotation != null && modifier == 9) {
                String jsMethodName = method.getName();
                // Names already in the global table are skipped, so a later module cannot replace
                // an existing handler.
                if (jsMethodName == null || isRegistered(jsMethodName)) continue;

                //检测输入参数类型
                Class[] types = method.getParameterTypes();
                // The first parameter type must be exactly WeexPageHost; a subtype or a method
                // without parameters is skipped.
                if (types == null || types.length < 1
                                ||  types[0] != WeexPageHost.class
                                   ) {
                    continue;
                }
                jsMethodMap.put(jsMethodName, method);
                AppLogger.d(">>> WXModuleAdapter >>> register js method success >>> %s", jsMethodName);
            }
        }
        return jsMethodMap;
    }

    /**
     * 验证此方法是否注册过
     */
    public static boolean isRegistered(String jsMethodName){
        return registeredMethods.containsKey(jsMethodName);
    }

    public static boolean hasHandler(String jsMethodName) {
        return isRegistered(jsMethodName);
    }

    public static Object invokeMethod(String methodName, JSCallback callback, List<Object> params) {

        Object value = null;
        // On a miss the callback, if any, gets an error, and the same message string is returned
        // instead of null.
        if (registeredMethods == null || registeredMethods.size() == 0 || !registeredMethods.containsKey(methodName)) {
           if(callback != null){
               callback.invoke(WeexResponse.error(methodName + "未找到"));
           }
           return methodName + "未找到";
        }

	    Method method = registeredMethods.get(methodName);
	    if (method == null) return null;

        try {
            // Static call: the list's size and types must match the signature, or invoke throws
            // IllegalArgumentException; errors thrown by the method arrive wrapped in
            // InvocationTargetException, and both are caught below.
            value = method.invoke(null, params.toArray());
        } catch (Exception e) {
            e.printStackTrace();
            if(callback != null){
                callback.invoke(WeexResponse.error(e.toString()));
            }
            value= null;
        }
        return value;
    }

    public static Object invokeSimple(String methodName) {
        // One null fills the WeexPageHost position of a one-parameter method.
        return invokeMethod(methodName, null, Arrays.asList((Object) null));
    }

    public static Object invokeWithContextCallback(String methodName, WeexPageHost host, JSCallback callback) {
        List<Object> params = new ArrayList<>();
        params.add(host);
        params.add(callback);
        return invokeMethod(methodName, callback, params);
    }

    public static Object invokeWithContext(String methodName, WeexPageHost host) {
        List<Object> params = new ArrayList<>();
        params.add(host);
        return invokeMethod(methodName, null, params);
    }

    public static Object invokeWithCallback(String methodName, JSCallback callback) {
        List<Object> params = new ArrayList<>();
        // null fills the WeexPageHost position, so the target must not need the host.
        params.add(null);
        params.add(callback);
        return invokeMethod(methodName, callback, params);
    }

    public static Object invokeWithArgCallback(String methodName, Object arg, JSCallback callback) {
        List<Object> params = new ArrayList<>();
        params.add(null);
        params.add(arg);
        params.add(callback);
        // Example: invokeWithArgCallback("foo", arg, cb) calls foo(null, arg, cb).
        return invokeMethod(methodName, callback, params);
    }

    public static Object invokeWithContextArgCallback(String methodName, WeexPageHost host, Object arg, JSCallback callback) {
        List<Object> params = new ArrayList<>();
        params.add(host);
        params.add(arg);
        params.add(callback);
        return invokeMethod(methodName, callback, params);
    }

    public static Object invokeWithContextCallbackVarargs(String methodName, WeexPageHost host, JSCallback callback, Object... args) {
        List<Object> params = new ArrayList<>();
        params.add(host);
        params.addAll(Arrays.asList(args));
        params.add(callback);
        // The list is host, then args in order, then the callback; invokeMethod gets null as its
        // callback, so errors are not reported to it.
        return invokeMethod(methodName, null, params);
    }

    public static Object invokeWithContextVarargs(String methodName, WeexPageHost host, Object... args) {
        List<Object> params = new ArrayList<>();
        params.add(host);
        params.addAll(Arrays.asList(args));
        // Errors go only to the log, since no callback is given.
        return invokeMethod(methodName, null, params);
    }

    public static Object call(String methodName, WeexPageHost host) {
        return invokeWithContext(methodName, host);
    }

    public static Object callWithCallback(String methodName, WeexPageHost host, JSCallback callback) {
        return invokeWithContextCallback(methodName, host, callback);
    }

    public static Object callWithValue(String methodName, WeexPageHost host, Object value) {
        return invokeWithContextVarargs(methodName, host, value);
    }

    public static Object callWithParams(String methodName, WeexPageHost host, Object params, JSCallback callback) {
        return invokeWithContextArgCallback(methodName, host, params, callback);
    }

    /**
     * This overload is told apart from the three-argument invokeWithArgCallback by its
     * WeexPageHost parameter, and it passes the host through.
     */
    public static Object invokeWithArgCallback(String methodName, WeexPageHost host, Object arg, JSCallback callback) {
        return invokeWithContextArgCallback(methodName, host, arg, callback);
    }
}
