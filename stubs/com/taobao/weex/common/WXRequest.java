// Stand-in for the Weex SDK (not served by any registry): the request that the engine hands to IWXHttpAdapter.sendRequest.
package com.taobao.weex.common;

import java.util.Map;

public class WXRequest {
    public Map<String, String> paramMap;
    public String url;
    public String method;
    public String body;
    public String instanceId;
}
