/*
 * Callback contract for web page events: URL loads, permission request messages, page start and
 * finish, progress, errors and free-form event reports. Two methods let an implementation supply a
 * WebResourceResponse for a URL or a request, and shouldOverrideLoading returns a boolean decision
 * for a URL.
 */
package app.webview;

import android.graphics.Bitmap;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import app.webview.client.PermissionRequest;

public interface WebEventListener {

    void onUrlLoaded(WebView webView, String url);

    void onMessage(PermissionRequest request);

    WebResourceResponse interceptUrl(WebView view, String url);


    void onPageStarted(WebView view, String url, Bitmap favicon);

    void onPageFinished(WebView view, String url);

    WebResourceResponse interceptRequest(WebView view, WebResourceRequest request);

    void onEventReport(String type, String message);

    boolean shouldOverrideLoading(WebView view, String url);

    void onProgressChanged(WebView view, int newProgress);

    void onReceivedError(WebView webView, String string, int i, String s);
}
