package reflect;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

/** Reflection helpers. */
public class ReflectUtils {

    /** A new instance through the class's no-argument constructor, even a private one. */
    public static <T> T newInstance(Class<T> type) {
        try {
            Constructor<T> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot instantiate " + type.getName(), e);
        }
    }

    /**
     * The value of the named field of target, looked up in its class and, with searchSuper, its
     * superclasses; null when there is no such field.
     */
    public static Object readField(Object target, String name, boolean searchSuper) {
        for (Class<?> type = target.getClass(); type != null; type = searchSuper ? type.getSuperclass() : null) {
            try {
                Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                return field.get(target);
            } catch (NoSuchFieldException e) {
                // Try the superclass, if allowed.
            } catch (IllegalAccessException e) {
                return null;
            }
        }
        return null;
    }

    /**
     * Calls the named method of target, looked up in its class and its superclasses, with args:
     * the first method of that name that takes as many arguments is called, even a private one.
     */
    public static Object invokeMethod(Object target, String name, Object... args) throws ReflectiveOperationException {
        for (Class<?> type = target.getClass(); type != null; type = type.getSuperclass()) {
            for (Method method : type.getDeclaredMethods()) {
                if (method.getName().equals(name) && method.getParameterTypes().length == args.length) {
                    method.setAccessible(true);
                    return method.invoke(target, args);
                }
            }
        }
        throw new NoSuchMethodException(name);
    }
}
