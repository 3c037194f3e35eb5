// Stand-in for the Weex SDK (not served by any registry): the callback that JS hands to a native method; invoke answers once, invokeAndKeepAlive may answer again.
package com.taobao.weex.bridge;

public interface JSCallback {
    void invoke(Object data);

    void invokeAndKeepAlive(Object data);
}
