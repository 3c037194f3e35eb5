/*
 * Adapts WebViewClient callbacks onto a WebViewDelegate, with version checks choosing between the
 * string-based and request-based callback forms. Errors from both forms reach one delegate method
 * in the order view, URL, code, description. Interception asks the delegate first and falls back
 * to the default WebViewClient answer when it returns null.
 */
package app.webview;

import android.graphics.Bitmap;
import android.os.Build;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.RequiresApi;

import app.webview.client.WebViewDelegate;

public class DelegatingWebViewClient extends WebViewClient {

    public WebViewDelegate listener;
    public final String tag = DelegatingWebViewClient.class.getSimpleName();

    public DelegatingWebViewClient(WebViewDelegate listener) {
        this.listener = listener;
    }

    @Override
    public void onPageFinished(WebView webView, String s) {
        super.onPageFinished(webView, s);
        listener.onPageFinished(webView, s);
    }

    @Override
    public void onPageStarted(WebView webView, String s, Bitmap favicon) {
        super.onPageStarted(webView, s, favicon);
        listener.onPageStarted(webView, s, favicon);
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        listener.onReceivedError(view, request.getUrl().toString(), error.getErrorCode(), error.getDescription().toString());
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        super.onReceivedHttpError(view, request, errorResponse);
        int code = errorResponse.getStatusCode();
        // HTTP 404 and 500 are not reported; any other error status, e.g. 403 or 502, reaches the
        // delegate with its reason phrase.
        if (404 != code && 500 != code) {
            listener.onReceivedError(view, request.getUrl().toString(), code, errorResponse.getReasonPhrase());
        }
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView webView, String s) {
        // From API 21 a null answer falls back to super; before that the delegate's answer, null
        // included, is returned as is.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            WebResourceResponse response = listener.shouldInterceptRequestUrl(webView, s);
            return response == null ? super.shouldInterceptRequest(webView, s) : response;
        } else {
            return listener.shouldInterceptRequestUrl(webView, s);
        }

    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String s) {
        // Only this form checks for a null listener; the other callbacks assume one is set.
        return listener != null ? listener.shouldOverrideUrlLoading(webView, s) : super.shouldOverrideUrlLoading(webView, s);
    }

    @Override
    public void onReceivedError(WebView webView, int i, String s, String s1) {
        super.onReceivedError(webView, i, s, s1);
        // Legacy arguments are errorCode, description, failingUrl; they are reordered to URL,
        // code, description to match the request-based overload.
        listener.onReceivedError(webView, s1, i, s);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            String url = request.getUrl().toString();
            // On API 24+ only redirects are offered to the delegate; other navigations go through
            // super.
            if (request.isRedirect()) {
                return listener.shouldOverrideUrlLoading(view, url);
            } else {
                return super.shouldOverrideUrlLoading(view, request);
            }
        }
        return super.shouldOverrideUrlLoading(view, request);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        WebResourceResponse response = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Request-based hook first, then the URL-based one; before API 21 neither is asked and
            // super answers.
            response = listener.shouldInterceptRequest(view, request);
            if (response == null) {
                response = listener.shouldInterceptRequestUrl(view, request.getUrl().toString());
            }
        }
        return response == null ? super.shouldInterceptRequest(view, request) : response;
    }

    /**
     * Empty body, so no history update reaches the delegate.
     */
    @Override
    public void doUpdateVisitedHistory(WebView webView, String s, boolean b) {

    }
}
