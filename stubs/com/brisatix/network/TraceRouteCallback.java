// Stand-in for the network diagnostics library com.brisatix.network (not served by any registry): hears a trace.
package com.brisatix.network;

public interface TraceRouteCallback {
    void onSuccess(TraceRouteResult traceRouteResult);

    void onFailure(int code, String reason);

    /** One line of traceroute's output, as it comes. */
    void onLine(String line);
}
