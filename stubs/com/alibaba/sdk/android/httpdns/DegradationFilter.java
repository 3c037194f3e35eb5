// Stand-in for Aliyun HTTPDNS (not served by any registry): lets the caller skip HTTPDNS for a host.
package com.alibaba.sdk.android.httpdns;

public interface DegradationFilter {
    boolean shouldDegradeHttpDNS(String hostName);
}
