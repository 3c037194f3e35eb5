package bridge;

import java.lang.reflect.Type;

/**
 * One callable method of a bridge module: its parameter types, whether it must run on the UI
 * thread, and the call itself on a module instance (null for a static method).
 */
public interface MethodInvoker {

    Object invoke(Object target, Object... args) throws Exception;

    Type[] getParameterTypes();

    boolean isRunOnUIThread();
}
