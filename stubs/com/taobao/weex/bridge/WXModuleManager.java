// Stand-in for the Weex SDK (not served by any registry): what the JS bridge does on a module call: finds the instance's registered module and runs its @JSMethod method by reflection.
package com.taobao.weex.bridge;

import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.WXSDKManager;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.common.WXModule;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class WXModuleManager {

    /**
     * Calls method methodName of module moduleName for the instance, with the arguments as JS would
     * pass them (a JSCallback among them where the method takes one). Numbers are converted to the
     * parameter's number type. Throws IllegalArgumentException for an unknown module, method or
     * argument count.
     */
    public static Object callModuleMethod(String instanceId, String moduleName, String methodName, Object... args) {
        WXSDKInstance instance = WXSDKManager.getInstance().getSDKInstance(instanceId);
        if (instance == null) {
            throw new IllegalArgumentException("no instance " + instanceId);
        }
        WXModule module = instance.getModule(moduleName);
        if (module == null) {
            throw new IllegalArgumentException("module not registered: " + moduleName);
        }
        if (module.getModuleName() == null) {
            module.setModuleName(moduleName);
        }
        Object[] given = args == null ? new Object[0] : args;
        Method method = findMethod(module.getClass(), methodName, given.length);
        if (method == null) {
            throw new IllegalArgumentException("no @JSMethod " + methodName + " with " + given.length + " arguments in " + moduleName);
        }
        Class<?>[] types = method.getParameterTypes();
        Object[] values = new Object[types.length];
        for (int i = 0; i < types.length; i++) {
            values[i] = convert(given[i], types[i]);
        }
        try {
            method.setAccessible(true);
            return method.invoke(module, values);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            throw new IllegalStateException(cause);
        }
    }

    private static Method findMethod(Class<?> clazz, String name, int argCount) {
        for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                JSMethod annotation = method.getAnnotation(JSMethod.class);
                if (annotation == null || method.getParameterTypes().length != argCount) {
                    continue;
                }
                String jsName = JSMethod.NOT_SET.equals(annotation.alias()) ? method.getName() : annotation.alias();
                if (jsName.equals(name)) {
                    return method;
                }
            }
        }
        return null;
    }

    private static Object convert(Object value, Class<?> type) {
        if (!(value instanceof Number)) {
            return value;
        }
        Number number = (Number) value;
        if (type == int.class || type == Integer.class) {
            return number.intValue();
        } else if (type == long.class || type == Long.class) {
            return number.longValue();
        } else if (type == float.class || type == Float.class) {
            return number.floatValue();
        } else if (type == double.class || type == Double.class) {
            return number.doubleValue();
        }
        return value;
    }
}
