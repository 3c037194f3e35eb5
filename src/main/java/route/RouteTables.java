package route;

import com.alibaba.android.arouter.core.LogisticsCenter;

import java.lang.reflect.Method;

/**
 * Hands ARouter the route, interceptor and provider tables that arouter-compiler makes for this
 * module. ARouter finds them by scanning the APK's dex files, or through the names that its
 * auto-register Gradle plugin writes into LogisticsCenter at build time; the Maven build has no such
 * plugin and the host may have no dex files, so the names are given here, as that plugin would.
 * Runs before ARouter.init, which starts the interceptors that it finds registered.
 */
final class RouteTables {
    private static final String[] TABLES = {
            "com.alibaba.android.arouter.routes.ARouter$$Root$$app",
            "com.alibaba.android.arouter.routes.ARouter$$Interceptors$$app",
            "com.alibaba.android.arouter.routes.ARouter$$Providers$$app",
            // arouter-api's own tables: its interceptor service, which every navigation goes through
            "com.alibaba.android.arouter.routes.ARouter$$Root$$arouterapi",
            "com.alibaba.android.arouter.routes.ARouter$$Providers$$arouterapi",
    };

    private RouteTables() {
    }

    static void register() {
        try {
            Method register = LogisticsCenter.class.getDeclaredMethod("register", String.class);
            register.setAccessible(true);
            for (String table : TABLES) {
                register.invoke(null, table);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("ARouter's tables could not be registered", e);
        }
    }
}
