// Stand-in for the network diagnostics library com.brisatix.network (not served by any registry): a finished
// trace: the command's exit code and its whole output.
package com.brisatix.network;

public class TraceRouteResult {
    public final int code;
    public final String message;

    public TraceRouteResult(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
