// Stand-in for the Weex SDK (not served by any registry): error codes that the engine reports to IWXRenderListener.onException.
package com.taobao.weex.common;

public enum WXErrorCode {
    WX_DEGRAD_ERR_NETWORK_BUNDLE_DOWNLOAD_FAILED("-1002", "|network bundle download failed"),
    WX_ERR_JSBUNDLE_EMPTY("-2007", "JS bundle is empty");

    private final String errorCode;
    private final String errorMsg;

    WXErrorCode(String errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
