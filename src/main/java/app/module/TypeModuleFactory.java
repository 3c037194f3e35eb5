/*
 * Builds a name-to-invoker table for a module class by reflecting over its public methods and
 * keeping those annotated with BridgeMethod. It then serves lookups and the list of exposed names
 * from that table. The table is built lazily on the first getMethodInvoker or getMethods call and
 * reused afterwards, while buildInstance creates a fresh module through the no-arg constructor.
 */
package app.module;

import com.brisatix.app.module.WSBaseModule;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import app.bridge3.BridgeMethod;
import bridge.MethodInvoker;
import invoke.ModuleFactory;
import invoke.ReflectiveMethodInvoker;
import app.invoke.ModuleSwitch;
import logging.Logger;

/**
 * 通过注解收集模块可调用方法的工厂类
 */
public class TypeModuleFactory<T extends WSBaseModule> implements ModuleFactory<T> {
	public static final String TAG = "BrisatixTypeModuleFactory";
	public Class<T>            moduleClass;
	public Map<String, MethodInvoker> methodInvokers;

	public TypeModuleFactory(Class<T> clz) {
		this.moduleClass = clz;
	}

	@Override
	public T buildInstance() throws IllegalAccessException, InstantiationException {
		// Class.newInstance needs an accessible no-argument constructor and rethrows whatever that
		// constructor throws.
		return moduleClass.newInstance();
	}

	@Override
	public MethodInvoker getMethodInvoker(String methodName) {
		if (methodInvokers == null) {
			buildMethodInvokers();
		}
		// Returns null for a name with no annotated method.
		return methodInvokers.get(methodName);
	}

	@Override
	public String[] getMethods() {
		if (methodInvokers == null) {
			buildMethodInvokers();
		}
		Set<String> keys = methodInvokers.keySet();
		return keys.toArray(new String[keys.size()]);
	}

	public final void buildMethodInvokers() {
		if (ModuleSwitch.isEnabled()) {
			Logger.tag(TAG).debug("extractMethodNames:" + moduleClass.getSimpleName());
		}

		HashMap<String, MethodInvoker> invokers = new HashMap<>();
		try {
			// getMethods returns only public methods, inherited ones included, so non-public
			// annotated methods are never exposed.
			Method[] methods = moduleClass.getMethods();
			for (final Method method : methods) {
				Annotation[] annotations = method.getDeclaredAnnotations();
				for (final Annotation an : annotations) {
					if (an != null && an instanceof BridgeMethod) {
						final BridgeMethod md = (BridgeMethod) an;
						// The alias "_" means the Java method name is used; an alias "open" on
						// method doOpen registers under "open". When two methods map to one name,
						// the later one in iteration order replaces the earlier.
						String name = "_".equals(md.alias()) ? method.getName() : md.alias();
						invokers.put(name, new ReflectiveMethodInvoker(method, md.uiThread()));
						// Only the first BridgeMethod annotation on a method is used.
						break;
					}
				}
			}
		} catch (Throwable throwable) {
			// On a reflection failure the partially filled map is still installed, so the build is
			// not retried.
			Logger.error("[WSModuleManager] extractMethodNames:", throwable);
		}
		methodInvokers = invokers;
	}
}
