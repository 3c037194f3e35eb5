/*
 * Helpers that run WebView calls on the main thread by posting them to a shared main-looper
 * Handler, so they can be called from any thread. Each returns the result of Handler.post, which
 * reports whether the task was queued, not whether the page or script ran.
 */
package web;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.webkit.ValueCallback;
import android.webkit.WebView;

public class WebViewScripts {
    /**
     * Bound to the main looper at class load, so every posted task runs on the UI thread, where
     * WebView calls must be made.
     */
    public static Handler mainHandler = new Handler(Looper.getMainLooper());

    public static boolean evaluateScript(final WebView webView, final String script) {
        // The WebView and script are captured and used later on the main thread, so the WebView
        // must still be usable when the task runs.
        return mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // evaluateJavascript exists from API 19 (KITKAT); the value the script returns is
                // received but ignored.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    webView.evaluateJavascript(script, new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String value) {

                        }
                    });
                } else {
                    // Below API 19 the script string is passed to loadUrl instead.
                    webView.loadUrl(script);
                }
            }
        });
    }


    /**
     * Queues the load on the main thread and returns right away.
     */
    public static boolean loadUrl(final WebView webView, final String url) {
        return mainHandler.post(new Runnable() {
            @Override
            public void run() {
                webView.loadUrl(url);
            }
        });

    }
}
