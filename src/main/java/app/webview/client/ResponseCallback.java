package app.webview.client;

/**
 * h5绑定
 *
 */

public interface ResponseCallback<T> {

    /**
     * 成功
     *
     * @param data
     */
    void onResponse(T data);

    /**
     * 失败
     *
     * @param errMsg
     */
    void onError(String errMsg);
}
