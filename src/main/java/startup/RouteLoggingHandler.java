package startup;

import android.content.Context;
import android.util.Log;

/**
 * The handler that BaseApplication registers: it logs each route that is opened and lets every
 * route through.
 */
public class RouteLoggingHandler implements RouteHandlerRegistry.Handler {
    @Override
    public boolean intercept(Context context, String path) {
        Log.d("TraceRoute", "open " + path);
        return false;
    }
}
