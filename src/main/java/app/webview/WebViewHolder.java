/*
 * Holds the current H5PageController weakly and hands it out only while its activity is on top of
 * ActivityStack. The reference is static, so every instance shares it.
 */
package app.webview;

import android.app.Activity;
import android.os.Build;

import java.lang.ref.WeakReference;

import app.webview.client.H5PageController;
import app.util5.ActivityStack;

public class WebViewHolder {

    public static WeakReference<H5PageController> webViewRef;

    public static WebViewHolder getInstance() {
        return INSTANCE;
    }

    public static WebViewHolder INSTANCE = new WebViewHolder();

    public void clear() {
        // Empties the referent but keeps the WeakReference, so getWebView returns null until
        // setWebView runs again.
        if (webViewRef != null) {
            webViewRef.clear();
        }
    }

    public H5PageController getWebView() {
        H5PageController webView = null;
        // 引用为空、已被回收、所在 Activity 不在栈顶或已销毁时返回 null
        if (webViewRef != null) {
            webView = webViewRef.get();
            if(webView != null) {
                Activity activity = webView.getPageHost().getActivityCompact();
                // && binds tighter than ||, so not being the top activity alone nulls the result;
                // null or destroyed activities are checked only from API 17, where isDestroyed
                // exists.
                if(ActivityStack.getTop().getActivity() != activity ||
                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 &&
                                (activity == null || activity.isDestroyed())) {
                    webView = null;
                }
            }
        }
        return webView;
    }

    public void setWebView(H5PageController w) {
        webViewRef = new WeakReference<>(w);
    }
}
