// Stand-in for Aliyun HTTPDNS (not served by any registry): receiver of the SDK's log lines.
package com.alibaba.sdk.android.httpdns;

public interface ILogger {
    void log(String msg);
}
