package startup;

import android.content.Context;

/**
 * Keeps the application context, set first thing in BaseApplication.onCreate.
 */
public class ContextHolder {
    private static Context context;

    public static void init(Context app) {
        context = app.getApplicationContext() != null ? app.getApplicationContext() : app;
    }
}
