// Stand-in for the network diagnostics library com.brisatix.network (not served by any registry): runs the
// system's traceroute command and hands each output line to the callback, then the result.
package com.brisatix.network;

import java.io.BufferedReader;
import java.io.InputStreamReader;

public class TraceRoute {
    public static TraceRouteCallback callback;

    public static void setCallback(TraceRouteCallback traceRouteCallback) {
        callback = traceRouteCallback;
    }

    /** Traces the route to host; with async the trace runs on a new thread, else on this one. */
    public static void traceRoute(final String host, boolean async) {
        final TraceRouteCallback cb = callback;
        Runnable run = new Runnable() {
            @Override
            public void run() {
                trace(host, cb);
            }
        };
        if (async) {
            new Thread(run, "traceroute").start();
        } else {
            run.run();
        }
    }

    static void trace(String host, TraceRouteCallback cb) {
        StringBuilder all = new StringBuilder();
        try {
            Process p = new ProcessBuilder("traceroute", "-q", "3", "-w", "2", host).redirectErrorStream(true).start();
            BufferedReader reader = new BufferedReader(new InputStreamReader(p.getInputStream()));
            String line;
            while ((line = reader.readLine()) != null) {
                all.append(line).append('\n');
                if (cb != null) {
                    cb.onLine(line);
                }
            }
            reader.close();
            int code = p.waitFor();
            if (cb == null) {
                return;
            }
            if (code == 0) {
                cb.onSuccess(new TraceRouteResult(code, all.toString()));
            } else {
                cb.onFailure(code, all.toString());
            }
        } catch (Exception e) {
            if (cb != null) {
                cb.onFailure(-1, String.valueOf(e.getMessage()));
            }
        }
    }
}
