/*
 * Set up with a context by init; process takes a context, a postcard and a callback for its
 * outcome.
 */
package routeservice;

import android.content.Context;

import route.Postcard;

public interface InterceptorChain {
    void init(Context context);

    void process(Context context, Postcard postcard, InterceptorCallback callback);
}
