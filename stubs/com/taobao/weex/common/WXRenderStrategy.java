// Stand-in for the Weex SDK (not served by any registry): how an instance renders its bundle; the stand-in renders every strategy the same way.
package com.taobao.weex.common;

public enum WXRenderStrategy {
    APPEND_ASYNC,
    APPEND_ONCE
}
