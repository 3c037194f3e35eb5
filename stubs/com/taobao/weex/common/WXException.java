// Stand-in for the Weex SDK (not served by any registry): the checked exception that registration may throw.
package com.taobao.weex.common;

public class WXException extends Exception {
    public WXException(String message) {
        super(message);
    }
}
