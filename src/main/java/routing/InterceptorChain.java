/*
 * Processes a Postcard2 with a context and reports through an InterceptorCallback2; unlike the
 * routeservice chain, it has no init step.
 */
package routing;

import android.content.Context;

import route.Postcard2;

public interface InterceptorChain {
    void process(Context context, Postcard2 postcard, InterceptorCallback2 callback);
}
