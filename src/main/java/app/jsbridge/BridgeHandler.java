package app.jsbridge;

import app.webview.client.PageHost;

import org.json.JSONObject;

public interface BridgeHandler {
    /**
     * h5调用native方法
     *
     * @param webView    H5容器上下文
     * @param options    API数据实体类
     * @param appCallBack 异步返回调用接口实例
     */
    void handle(PageHost webView, final JSONObject options, BridgeCallback appCallBack);
}
