package app.webview.client;

import android.webkit.WebView;

/**
 * Decides whether a URL that a web page navigates to is taken over by the app: true hands it to
 * the app's scheme launcher instead of loading it in the page.
 */
public interface UrlInterceptor {

    boolean intercept(WebView webView, String url);
}
