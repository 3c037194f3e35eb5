/*
 * Callback that receives either the postcard to continue with or the error that interrupted it.
 */
package routeservice;

import route.Postcard;

public interface InterceptorCallback {
    void onContinue(Postcard postcard);

    void onInterrupt(Throwable exception);
}
