// Stand-in for the Weex SDK (not served by any registry): the response that an IWXHttpAdapter hands back to the engine.
package com.taobao.weex.common;

public class WXResponse {
    public String statusCode;
    public byte[] originalData;
    public String errorCode;
    public String errorMsg;
}
