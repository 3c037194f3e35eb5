/*
 * Builds a full-screen, transparent overlay inside the activity's decor view. The overlay hosts a
 * WebView whose page calls back into JsBridge, and JsBridge forwards each result to the callback
 * stored by the last show call. Construction inflates the layout hidden, attaches it and
 * configures the WebView. showVerify loads the page with query parameters; when the page reports
 * it is ready, the bridge calls its startVerify function. Dismissal runs on the UI thread: it
 * hides and detaches the layout, drops the activity and notifies the listener, so the owner can
 * discard this instance.
 */
package com.brisatix.verification;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import web.JsCallback;
import web.ResultCallback;
import web.WebViewScripts;

public class WebVerifyView implements VerifyView{

    /**
     * Found inside layoutView by setupWebView; it stays null if createView failed before that
     * point.
     */
    public WebView webView;

    /**
     * Set to null on dismissal, so anything that needs the activity can't run on this instance
     * afterwards; VerifyManager builds a new view instead.
     */
    public Activity activity;
    public View layoutView;
    /**
     * Replaced by each showVerify call and never cleared; onVerifyData and onVerifyResult report
     * to it.
     */
    public ResultCallback verifyCallback;
    /**
     * Replaced by each showSlideVerify call; every slide-check bridge method and closeVerify
     * report to it.
     */
    public JsCallback slideVerifyCallback;
    /**
     * Page loaded by showVerify, and the reference origin that decides which links may load.
     */
    public String baseUrl;
    public ViewGroup decorView;
    public DismissListener dismissListener;

    public WebVerifyView(Activity activity, String baseUrl) {
        this.activity = activity;
        this.baseUrl = baseUrl;
        // The overlay is attached to the window, hidden, as soon as the object exists.
        createView();
    }

    public boolean isShowing(){

        // Only showSlideVerify makes the layout visible, so after showVerify alone this returns
        // false.
        return layoutView != null && layoutView.getVisibility() == View.VISIBLE;
    }

    public void reset(){
        // Runs the page's resetSlideVerify function; callbacks and visibility are left as they
        // are.
        WebViewScripts.evaluateScript(webView, "javascript:resetSlideVerify();");
    }

    public void showSlideVerify(String appKey, JsCallback callback){
        slideVerifyCallback = callback;
        // The key is placed inside a quoted script argument, e.g. appKey "k1" gives
        // javascript:startSlideVerify('k1');
        WebViewScripts.evaluateScript(webView, String.format("javascript:startSlideVerify('%s');", appKey));
        // Shown after the script has been handed to the WebView.
        layoutView.setVisibility(View.VISIBLE);
    }

    @Override
    public void dismiss() {
        removeVerifyView();
    }

    public void setDismissListener(DismissListener dismissListener) {

        this.dismissListener = dismissListener;
    }

    public void showVerify(String appKey, String scene, ResultCallback callback){

        verifyCallback = callback;
        // The query is appended to baseUrl as-is, e.g. appKey "a" and scene "login" give
        // baseUrl?appKey=a&scene=login; visibility is not changed here.
        webView.loadUrl(baseUrl.concat(String.format("?appKey=%s&scene=%s", appKey, scene)));
    }

    public void removeVerifyView(){

        // Posted to the UI thread because bridge methods call this from the WebView's JavaScript
        // thread, and views may only be changed on the UI thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                if(layoutView != null) {
                    layoutView.setVisibility(View.GONE);
                }

                if(decorView != null){
                    // Detaching from the decor view removes the overlay, and the WebView inside
                    // it, from the window; hiding first covers the case where decorView is null.
                    decorView.removeView(layoutView);
                }

                // After this the instance can't be shown again; the listener below lets the owner
                // drop it.
                activity = null;

                //通知界面移除
                if(dismissListener != null) {
                    // Runs last, so VerifyManager clears its reference only after the overlay is
                    // gone.
                    dismissListener.dismiss();
                }
            }
        });
    }

    public void createView(){

        try {
            // The decor view is the window's root, so the overlay is drawn above all of the
            // activity's content.
            decorView = (ViewGroup)activity.getWindow().getDecorView();
            // Inflated without a parent; the size is given when it is added below.
            layoutView = LayoutInflater.from(activity).inflate(R.layout.layout_verification_code, null);
            layoutView.setBackgroundColor(Color.TRANSPARENT);
            layoutView.setVisibility(View.GONE);

            // Added at full width and height so it covers the whole window while visible.
            decorView.addView(layoutView, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);

            // 初始化web
            setupWebView();
            // The back key closes the overlay the same way as dismiss, and the event is consumed.
            layoutView.setOnKeyListener(new View.OnKeyListener(){
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {

                    if(keyCode == KeyEvent.KEYCODE_BACK) {
                        removeVerifyView();
                        return true;
                    }
                    return false;
                }
            });
        }
        catch (Exception e){
            // Any failure is only printed; fields assigned before it keep their values and the
            // rest stay null.
            e.printStackTrace();
        }
    }

    public final void setupWebView() {
        webView = layoutView.findViewById(R.id.webview);
        webView.setBackgroundColor(Color.TRANSPARENT);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        // Every load goes to the network instead of using the WebView cache.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.setWebViewClient(new WebViewClient() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onReceivedError(WebView webViewRef, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(webViewRef, request, error);

                final String format = "onReceivedError >>> url = %s, errorCode = %d, errorDescription = %s";
                String.format(format, request.getUrl().toString(), error.getErrorCode(), error.getDescription().toString());
            }

            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onReceivedHttpError(WebView webView, WebResourceRequest request,
                                            WebResourceResponse errorResponse) {
                super.onReceivedHttpError(webView, request, errorResponse);

                final String format = "onReceivedError >>> url = %s, errorCode = %d, errorDescription = %s";
                String.format(format, request.getUrl().toString(), errorResponse.getStatusCode(), errorResponse.getReasonPhrase());
            }

            @Nullable
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                String.format("shouldInterceptRequest >>> url = %s", url);
                Uri uri = Uri.parse(url);
                url = !TextUtils.isEmpty(uri.getScheme()) && "file".equals(uri.getScheme()) ? url.replaceFirst("file", "http") : url;
                return super.shouldInterceptRequest(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links with the same scheme, host and port as baseUrl load in this WebView; all
                // others are ignored.
                if (isBaseOrigin(url)) {
                    view.loadUrl(url);
                }
                final String format = "shouldOverrideUrlLoading >>> url = %s";
                String.format(format, url);
                // Always reports the navigation as handled, so the WebView never follows a link on
                // its own; the loadUrl above is the only way to navigate.
                return true;
            }

            public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                super.onReceivedError(webView, errorCode, description, failingUrl);

                String format = "onReceivedError >>> url = %s, errorCode = %d, errorDescription = %s";
                String.format(format, failingUrl, errorCode, description);
            }

            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Same origin rule as the string overload, used where the platform passes a
                // request object.
                if (isBaseOrigin(request.getUrl().toString())) {
                    view.loadUrl(request.getUrl().toString());
                }
                final String format = "shouldOverrideUrlLoading >>> url = %s";
                String.format(format, request.getUrl().toString());
                return true;
            }

            @Nullable
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                String url = request.getUrl().toString();
                String.format("shouldInterceptRequest >>> url = %s", url);
                Uri uri = Uri.parse(url);

                //把 file:// 转成 http://
                url = !TextUtils.isEmpty(uri.getScheme()) && "file".equals(uri.getScheme()) ? url.replaceFirst("file", "http") : url;
                // Same file-to-http rewrite as the string overload.
                return super.shouldInterceptRequest(view, url);
            }
        });
        webView.getSettings().setJavaScriptEnabled(true);
        // JavaScript is enabled first so that page scripts can reach JsBridge under the name
        // nvcInterface.
        webView.addJavascriptInterface(new JsBridge(), "nvcInterface");

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Remote debugging of page contents is turned on only when the app is built
            // debuggable.
            WebView.setWebContentsDebuggingEnabled((activity.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        }
    }

    private boolean isBaseOrigin(String url) {
        if (TextUtils.isEmpty(baseUrl) || TextUtils.isEmpty(url)) {
            return false;
        }
        Uri base = Uri.parse(baseUrl);
        Uri target = Uri.parse(url);
        return base.getScheme() != null && base.getScheme().equalsIgnoreCase(target.getScheme())
                && base.getHost() != null && base.getHost().equalsIgnoreCase(target.getHost())
                && base.getPort() == target.getPort();
    }

    /**
     * Called on the UI thread after the overlay has been removed.
     */
    public interface DismissListener{

        void dismiss();
    }

    /**
     * Methods are called by page script on the WebView's JavaScript thread, not on the main
     * thread.
     */
    public class JsBridge {

        @JavascriptInterface
        public void onVerifyData(String result) {

            //回调
            if(verifyCallback != null) {
                verifyCallback.onSuccess(result);
            }
        }

        /**
         * Reports to the same callback as onVerifyData, with the same effect.
         */
        @JavascriptInterface
        public void onVerifyResult(String result) {

            //回调
            if(verifyCallback != null) {
                verifyCallback.onSuccess(result);
            }
        }

        @JavascriptInterface
        public void closeVerify() {

            //回调 取消验证
            if(slideVerifyCallback != null) {
                // Cancelling reports an error with code 500 before the overlay closes.
                slideVerifyCallback.onError(500, "取消验证");
            }

            // Closes the overlay even when no slide check is running.
            removeVerifyView();
        }

        @JavascriptInterface
        public void onVerifyInitFinished() {

            // Answers the page's ready signal, so showVerify's load leads to startVerify without
            // any other call from Java.
            WebViewScripts.evaluateScript(webView, "javascript:startVerify();");
        }

        /**
         * 二次验证error回调
         */
        @JavascriptInterface
        public void onSlideVerifyError(int code) {

            // The page's code is passed through unchanged.
            if(slideVerifyCallback != null) {
                slideVerifyCallback.onError(code, "二次验证加载异常");
            }
        }

        /**
         * 二次验证data回调
         */
        @JavascriptInterface
        public void onSlideVerifyData(String result) {

            //回调成功
            if(slideVerifyCallback != null) {
                slideVerifyCallback.onSuccess((result));
            }
        }

        /**
         * 二次验证失败回调
         */
        @JavascriptInterface
        public void onSlideVerifyFail(int code) {

            if(slideVerifyCallback != null) {
                // Failure codes come from the page, but the message is always the same fixed text.
                slideVerifyCallback.onError(code, "二次验证失败");
            }
        }

        @JavascriptInterface
        public void onSlideVerifySuccess(String result) {

            if(slideVerifyCallback != null) {
                // Reports to the same callback as onSlideVerifyData.
                slideVerifyCallback.onSuccess(result);
            }
        }

        @JavascriptInterface
        public void closeVerifyView() {

            // Closes without telling any callback, unlike closeVerify.
            removeVerifyView();
        }
    }
}
