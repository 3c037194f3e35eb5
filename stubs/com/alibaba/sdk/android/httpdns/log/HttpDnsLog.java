// Stand-in for Aliyun HTTPDNS (not served by any registry): hands the resolver's log lines to the set logger.
package com.alibaba.sdk.android.httpdns.log;

import com.alibaba.sdk.android.httpdns.ILogger;

public final class HttpDnsLog {
    private static volatile ILogger logger;

    private HttpDnsLog() {
    }

    public static void setLogger(ILogger l) {
        logger = l;
    }

    public static void log(String msg) {
        ILogger l = logger;
        if (l != null) {
            l.log(msg);
        }
    }
}
