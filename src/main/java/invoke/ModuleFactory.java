package invoke;

import com.brisatix.app.module.WSModule;

import bridge.MethodInvoker;

/** Makes the instances of one bridge module and finds the invoker of each of its methods. */
public interface ModuleFactory<T extends WSModule> {
    T buildInstance() throws IllegalAccessException, InstantiationException;

    MethodInvoker getMethodInvoker(String methodName);

    String[] getMethods();
}
