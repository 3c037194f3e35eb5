package invoke;

import java.lang.reflect.Method;
import java.lang.reflect.Type;

import bridge.MethodInvoker;

/** Calls one module method by reflection, on the UI thread or not as its annotation says. */
public class ReflectiveMethodInvoker implements MethodInvoker {
    public final Method method;
    public final boolean runOnUIThread;

    public ReflectiveMethodInvoker(Method method, boolean runOnUIThread) {
        this.method = method;
        this.runOnUIThread = runOnUIThread;
        method.setAccessible(true);
    }

    @Override
    public Object invoke(Object target, Object... args) throws Exception {
        return method.invoke(target, args);
    }

    @Override
    public Type[] getParameterTypes() {
        return method.getGenericParameterTypes();
    }

    @Override
    public boolean isRunOnUIThread() {
        return runOnUIThread;
    }
}
