// Stand-in for the Aliyun SLS log SDK (not served by any registry): client timeouts and retries.
package com.aliyun.sls.android.sdk;

public class ClientConfiguration {
    private int connectionTimeout = 15 * 1000;
    private int socketTimeout = 15 * 1000;
    private int maxErrorRetry = 2;

    public int getConnectionTimeout() {
        return connectionTimeout;
    }

    public void setConnectionTimeout(int connectionTimeout) {
        this.connectionTimeout = connectionTimeout;
    }

    public int getSocketTimeout() {
        return socketTimeout;
    }

    public void setSocketTimeout(int socketTimeout) {
        this.socketTimeout = socketTimeout;
    }

    public int getMaxErrorRetry() {
        return maxErrorRetry;
    }

    public void setMaxErrorRetry(int maxErrorRetry) {
        this.maxErrorRetry = maxErrorRetry;
    }
}
