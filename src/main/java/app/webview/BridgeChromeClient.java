/*
 * Routes WebView chrome callbacks to one WebViewDelegate fixed at construction: progress, titles,
 * custom-view hiding, file choosers and permission requests are forwarded. JavaScript prompt()
 * calls serve as the native bridge channel and are handed to JsBridge2. Popup windows get a fresh
 * X5WebView that reports each navigation to the delegate instead of loading it. The forwarding
 * methods dereference the delegate without checks, so it must be non-null.
 */
package app.webview;

import android.net.Uri;
import android.os.Message;
import android.webkit.ConsoleMessage;
import android.webkit.JsPromptResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.annotation.RequiresApi;

import com.brisatix.webview.view.X5WebView;

import java.net.URLDecoder;
import java.util.Arrays;

import app.jsbridge.JsBridge2;
import app.webview.client.PermissionRequest;
import app.webview.client.WebViewDelegate;
import app.log.WebLogger;

public class BridgeChromeClient extends WebChromeClient {

    private WebViewDelegate listener;

    public BridgeChromeClient(WebViewDelegate listener) {
        super();
        this.listener = listener;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        listener.onProgressChanged(view, newProgress);
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        return super.onConsoleMessage(consoleMessage);
    }

    /**
     * 处理JS弹出的消息
     *
     * @param result       result value for js
     */
    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        // Logging is best-effort: a decode failure, e.g. a stray % in the message, is only printed
        // and the dispatch below still runs.
        try {
            WebLogger.print("X5WebChromeClient: %s", URLDecoder.decode(message, "UTF-8"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // JsBridge2 computes the reply from the delegate's page host and URL-check flag; confirm()
        // makes it the return value of prompt() in JavaScript, and returning true means no dialog
        // is shown.
        String dispatchValue = JsBridge2.dispatch(listener.getPageHost(), message, listener.isIgnoreUrlCheck());
        result.confirm(dispatchValue);
        return true;
    }

    @Override
    public void onReceivedTitle(WebView webView, String title) {
        super.onReceivedTitle(webView, title);
        String url = webView.getUrl();
        listener.onReceivedTitle(url, title);
    }

    public void dispatchMessage(PermissionRequest request) {
        listener.onPermissionRequest(request);
    }

    @Override
    @RequiresApi(api = 21)
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        WebLogger.log("onShowFileChooser >>> acceptTypes = %s",
                fileChooserParams != null ? Arrays.toString(fileChooserParams.getAcceptTypes()) : "");
        // Returning true commits to delivering a result through filePathCallback, which the
        // delegate's file chooser handler is then responsible for.
        listener.getFileChooserHandler().onShowFileChooser(webView, filePathCallback, fileChooserParams);
        return true;
    }

    public void handleCallback(ValueCallback<?> filePathCallback, String type) {
        listener.getFileChooserHandler().openFileChooser(filePathCallback, type);
    }

    @Override
    public boolean onCreateWindow(WebView webView, boolean isDialog, boolean isUserGesture, Message resultMsg) {
        WebLogger.log("onCreateWindow");
        // The popup never loads anything itself: each URL it is asked to open goes to onUrlLoaded
        // together with the original webView, and returning true cancels the load in the popup.
        WebView newWebView = new X5WebView(webView.getContext());
        newWebView.setWebViewClient(new DelegatingWebViewClient(listener){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                BridgeChromeClient.this.listener.onUrlLoaded(webView,url);
                return true;
            }
        });
        // resultMsg.obj carries the WebViewTransport; setting the new view and sending the message
        // attaches it as the popup.
        final WebView.WebViewTransport transport = (WebView.WebViewTransport)resultMsg.obj;
        transport.setWebView(newWebView);
        resultMsg.sendToTarget();
        return true;
    }

    @Override
    public void onHideCustomView() {
        WebLogger.log("onHideCustomView");
        listener.onHideCustomView();
    }
}
