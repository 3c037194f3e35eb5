/*
 * Lets any thread drive a `WebView` by posting script evaluation and URL loads to the main thread
 * through one shared `Handler`. `buildDispatchScript` produces a script that fires a DOM event
 * carrying Gson-serialized data, meant to be passed to `evaluateJs`. Both posting methods return
 * whether the work was queued, not whether it ran.
 */
package app.webbridge;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.google.gson.Gson;

public class WebBridgeUtil {
    /**
     * Created at class initialisation and bound to the main `Looper`, so posted work always runs
     * on the UI thread.
     */
    public static Handler mainHandler = new Handler(Looper.getMainLooper());

    public static boolean evaluateJs(final WebView webView, final String js) {
        // `post` returns false only if the main looper is exiting. The script runs later, and its
        // result is discarded by the empty callback.
        return mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // On KitKat and later `evaluateJavascript` is used. Older versions load a
                // "javascript:" URL, with the prefix added only when missing.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    webView.evaluateJavascript(js, new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String value) {

                        }
                    });
                } else {
                    webView.loadUrl(js.startsWith("javascript:") ? js : "javascript:" + js);
                }
            }
        });
    }

    /**
     * The event name is inserted between single quotes as is, so it must not contain one. For
     * example, "onPay" with data `{"a":1}` yields `initEvent('onPay', true,
     * true);ev['data']={"a":1};`, making the event bubbling and cancelable.
     */
    public static String buildDispatchScript(String nativeToH5Event, Object data) {
        return "var ev = document.createEvent('Events');"
                + "ev.initEvent('" +
                nativeToH5Event
                + "', true, true);"
                + "ev['data']=" + new Gson().toJson(data) + ";"
                + "document.dispatchEvent(ev);";
    }

    /**
     * Loads on the main thread, where `WebView` calls must run, and returns whether the load was
     * queued.
     */
    public static boolean loadUrlOnMain(final WebView webView, final String url) {
        return mainHandler.post(new Runnable() {
            @Override
            public void run() {
                webView.loadUrl(url);
            }
        });
    }
}
