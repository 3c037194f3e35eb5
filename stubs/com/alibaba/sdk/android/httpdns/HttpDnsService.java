// Stand-in for Aliyun HTTPDNS (not served by any registry): the resolver service the project configures and asks.
package com.alibaba.sdk.android.httpdns;

import java.util.ArrayList;

public interface HttpDnsService {
    /** Returns the cached address of the host, or null while a lookup is started in the background. */
    String getIpByHostAsync(String host);

    void setExpiredIPEnabled(boolean enabled);

    void setPreResolveAfterNetworkChanged(boolean enabled);

    void setCachedIPEnabled(boolean enabled);

    void setPreResolveHosts(ArrayList<String> hostList);

    void setDegradationFilter(DegradationFilter filter);
}
