/*
 * Declares an HTTP client that sends a WSRequest and reports through HttpCallback: headers with
 * the status code, the start, upload and response progress, and the final WSResponse. It also
 * exposes a list of header names.
 */
package plugin;

import com.brisatix.app.model.WSRequest;
import com.brisatix.app.model.WSResponse;

import java.util.List;
import java.util.Map;

/**
 * HTTP 客户端接口
 */
public interface HttpClient {

    /**
     * 回调接口
     */
    interface HttpCallback {
        void onHeadersReceived(int statusCode, Map<String, List<String>> headers);
        void onHttpStart();
        void onHttpFinish(WSResponse response);
        void onHttpResponseProgress(int progress);
        void onHttpUploadProgress(int progress);
    }

    /**
     * 获取 HTTP 头名称列表
     */
    List<String> getHeaderNames();

    /**
     * 发送 HTTP 请求
     */
    void send(WSRequest request, HttpCallback callback);
}
