/*
 * The same two outcomes as InterceptorCallback, but carrying a Postcard2: continue, or interrupt
 * with an error.
 */
package routing;

import route.Postcard2;

public interface InterceptorCallback2 {
    void onContinue(Postcard2 postcard);

    void onInterrupt(Throwable exception);
}
