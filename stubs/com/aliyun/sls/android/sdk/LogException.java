// Stand-in for the Aliyun SLS log SDK (not served by any registry): a failed log request with its code and request id.
package com.aliyun.sls.android.sdk;

public class LogException extends Exception {
    private final String errorCode;
    private final String requestId;

    public LogException(String code, String message, String requestId) {
        super(message);
        this.errorCode = code;
        this.requestId = requestId;
    }

    public LogException(String code, String message, Throwable cause, String requestId) {
        super(message, cause);
        this.errorCode = code;
        this.requestId = requestId;
    }

    @Override
    public String toString() {
        return "LogException{code=" + errorCode + ", requestId=" + requestId + ", message=" + getMessage() + "}";
    }
}
