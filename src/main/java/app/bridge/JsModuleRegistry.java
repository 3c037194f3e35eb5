/*
 * Collects bridge methods from module classes into one shared map keyed by method name, then calls
 * them by reflection with argument lists built by the invoke helpers. registerModule must run
 * before a name can be invoked. Unknown names are reported to the callback, if there is one, and a
 * message string is returned instead. Each helper puts its arguments in a fixed order, which must
 * match the target method's parameters or the reflective call fails.
 */
package app.bridge;

import com.brisatix.app.model.BrisatixError;

import app.bridge3.BridgeMethod;
import logging.Logger;
import adapter.AdapterModule;
import callback.InvokeCallback;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class JsModuleRegistry {
    /**
     * Keyed by bare method name, so two modules cannot both register the same name; the first one
     * registered stays.
     */
    public static Map<String, Method> jsMethods = new ConcurrentHashMap<>();

    /**
     * Keeps methods that carry BridgeMethod, whose modifiers are exactly public static, and whose
     * first parameter is ActivityHost. Because the match is exact, public static final (1 + 8 + 16
     * = 25, not 9) is skipped. Names already in jsMethods are skipped, but overloads within one
     * class overwrite each other in tempMethods in getDeclaredMethods order, which is unspecified.
     */
    public static HashMap<String, Method> scanJsMethods(Class<?> clazz) {
        HashMap<String, Method> tempMethods = new HashMap<String, Method>();
        Method[] methods = clazz.getDeclaredMethods();
        for (Method method : methods) {
            if (method.getAnnotation(BridgeMethod.class) == null) {
                continue;
            }

            // 9 = public static
            if (method.getModifiers() == 9) {
                String name = method.getName();
                if (name != null) {
                    if (isRegistered(name)) {
                        continue;
                    }

                    Class<?>[] parameterTypes = method.getParameterTypes();
                    if (parameterTypes != null && parameterTypes.length >= 1 && parameterTypes[0] == ActivityHost.class) {
                        tempMethods.put(name, method);
                        Logger.d(">>> WSModuleAdapter >>> register js method success >>> %s", name);
                    }
                }
            }
        }
        return tempMethods;
    }

    public static Object invoke(String method) {
        // Arrays.asList((Object) null) is a one-element list holding null, so the target receives
        // null as its only argument.
        return invokeMethod(method, null, Arrays.asList((Object) null));
    }

    public static Object invokeWithContext(String method, ActivityHost arg) {
        List<Object> args = new ArrayList<>();
        args.add(arg);
        return invokeMethod(method, null, args);
    }

    /**
     * val fills the first parameter slot, so it must be an ActivityHost or null, or the call
     * fails.
     */
    public static Object invokeWithArgAndCallback(String method, Object val, InvokeCallback callback) {
        List<Object> args = new ArrayList<>();
        args.add(val);
        args.add(callback);
        return invokeMethod(method, callback, args);
    }

    public static Object invokeWithCallbackOnly(String method, InvokeCallback callback) {
        List<Object> args = new ArrayList<>();
        args.add(null);
        args.add(callback);
        return invokeMethod(method, callback, args);
    }

    public static Object invokeWithValues(String method, ActivityHost activity, Object... values) {
        List<Object> args = new ArrayList<>();
        args.add(activity);
        List asList = Arrays.asList(values);
        args.addAll(asList);
        return invokeMethod(method, null, args);
    }

    /**
     * Arguments go in this order: activity, then each value, then the callback. For example, two
     * values give four arguments.
     */
    public static Object invokeWithValuesAndCallback(String method, ActivityHost activity, InvokeCallback callback, Object... values) {
        List<Object> args = new ArrayList<>();
        args.add(activity);
        List asList = Arrays.asList(values);
        args.addAll(asList);
        args.add(callback);
        return invokeMethod(method, null, args);
    }

    public static Object invokeWithCallback(String method, ActivityHost activity, InvokeCallback callback) {
        List<Object> args = new ArrayList<>();
        args.add(activity);
        args.add(callback);
        return invokeMethod(method, callback, args);
    }

    public static Object invokeWithValue(String method, ActivityHost arg, Object value, InvokeCallback callback) {
        List<Object> args = new ArrayList<Object>();
        args.add(arg);
        args.add(value);
        args.add(callback);
        return invokeMethod(method, callback, args);
    }

    /**
     * An unknown name goes to callback.onError and returns the name followed by a not-found
     * message. A found method is invoked with a null target because it is static. Any exception
     * from the call, including a wrong argument count, is printed, reported to the callback if
     * there is one, and yields null.
     */
    public static Object invokeMethod(String method, InvokeCallback callback, List<Object> args) {
        Map<String, Method> map = jsMethods;
        if ((map == null) || (map.size() == 0) || (!map.containsKey(method))) {
            if (callback != null) {
                callback.onError(BrisatixError.apply(method + "未找到"));

            }
            return method + "未找到";
        }
        Method moduleMethod = jsMethods.get(method);
        if (moduleMethod != null) {
            try {
                return moduleMethod.invoke(null, args.toArray());
            } catch (Exception e) {
                e.printStackTrace();
                if (callback != null) {
                    callback.onError(BrisatixError.apply(e.toString()));

                }
            }
        }
        return null;
    }


    public static boolean isRegistered(String method) {
        return jsMethods.containsKey(method);
    }

    public static void registerModule(Class<? extends AdapterModule> module) {
        try {
            // putAll runs only after the scan completes, so if the scan fails nothing from that
            // module is registered and the failure is only printed.
            jsMethods.putAll(scanJsMethods(module));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
