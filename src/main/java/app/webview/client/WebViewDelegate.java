/*
 * Contract behind the WebView's client callbacks: load events, titles, progress, errors,
 * full-screen views, permission requests and request interception. It also gives access to the
 * history, the file chooser and the host, and DefaultWebViewDelegate implements it.
 */
package app.webview.client;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import java.util.LinkedList;

public interface WebViewDelegate {

    /**
     * True means the URL is handled outside the view. DefaultWebViewDelegate never returns true
     * for about:blank.
     */
    boolean shouldOverrideUrlLoading(WebView webView, String url);

    void onUrlLoaded(WebView webView, String url);

    void onReceivedTitle(String url, String title);

    void onShowCustomViewWithOrientation(View view, int orientation);

    void onShowCustomView(View view);

    void onHideCustomView();

    void onProgressChanged(WebView view, int progress);

    void onPermissionRequest(PermissionRequest request);

    void onPageStarted(WebView webView, String url, Bitmap favIcon);

    void onPageFinished(WebView webView, String url);

    void onReceivedError(WebView webView, String url, int errorCode, String errorDescription);

    WebResourceResponse shouldInterceptRequestUrl(WebView webView, String requestUrl);

    WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request);

    FileChooserHandler2 getFileChooserHandler();

    LinkedList<String> getHistory();

    boolean isImageUrl(String url);

    PageHost getPageHost();

    void setIgnoreUrlCheck(boolean allow);

    boolean isIgnoreUrlCheck();
}
